// Stand-in for the vendor RN framework's container activity in portrait (see GReactNativeActivity).
package com.bytedance.react.framework;

public class GReactNativeActivityPortrait extends GReactNativeActivity {
}
