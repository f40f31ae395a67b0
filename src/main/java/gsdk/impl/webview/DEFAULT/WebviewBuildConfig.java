/*
 * Holds fixed build settings for the webview library: debug off, release build, flavor, package
 * name and version identifiers.
 */
package gsdk.impl.webview.DEFAULT;

public final class WebviewBuildConfig {
  /**
   * Java inlines these compile-time constants into the code that uses them, so a change here needs
   * callers recompiled.
   */
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bytedance.ttgame.module.webview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "i18n";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "3.6.31454";
}
