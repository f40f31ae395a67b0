// Stand-in for the vendor React Native framework (not served): its global switches.
package com.bytedance.react.framework;

public class RNConfig {
    /** Bundles split out of the app's assets, while the engine starts. */
    public static boolean ASSET_SPLIT_MODE;
    /** Release bundles rather than a debug server's. */
    public static boolean USE_RELEASE_BUNDLE = true;
}
