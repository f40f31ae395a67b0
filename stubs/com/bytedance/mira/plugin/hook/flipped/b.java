// Stand-in for the vendor's plugin framework (Mira) hook that lifts hidden-API restrictions before
// plugins load. This app loads no plugins, so there is nothing to lift.
package com.bytedance.mira.plugin.hook.flipped;

public class b {

    public static void a() {
    }
}
