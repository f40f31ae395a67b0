// Stand-in for the game's React package of the vendor React Native (no JS runs here).
package com.facebook.react;

public class GReactPackage {
}
