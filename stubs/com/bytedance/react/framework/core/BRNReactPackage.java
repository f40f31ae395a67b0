// Stand-in for the vendor RN framework's own package of native modules (no JS runs here).
package com.bytedance.react.framework.core;

public class BRNReactPackage {
}
