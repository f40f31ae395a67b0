// Stand-in for the vendor RN framework's other container activity of RN page links (see GReactNativeActivity).
package com.bytedance.react.framework;

public class GReactNativeActivityUn extends GReactNativeActivity {
}
