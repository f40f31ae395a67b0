/*
 * Compile-time constants for the pay module build: a non-debug release of the i18n flavor at
 * version name 3.12.66, with the version code left at -1.
 */
package gsdk.impl.pay.DEFAULT;

public final class PayBuildConfig {

    public static final boolean isDebug = false;
    public static final String packageName = "com.bytedance.ttgame.module.pay";
    public static final String buildType = "release";
    public static final String flavor = "i18n";
    public static final int versionCode = -1;
    public static final String versionName = "3.12.66";
}
