/*
 * Compile-time constants for the Facebook share module build: a non-debug release of the i18n
 * flavor at version name 4.1.44, with the version code -1.
 */
package gsdk.impl.share.facebook;

public final class FacebookBuildConfig {

    public static final boolean isDebug = false;
    public static final String packageName = "com.bytedance.ttgame.module.share.impl.facebook";
    public static final String buildType = "release";
    public static final String flavor = "i18n";
    public static final int versionCode = -1;
    public static final String versionName = "4.1.44";
}
