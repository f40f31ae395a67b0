// Stand-in for the vendor's key-value store library (keva): holds the context its repos open
// their SharedPreferences with.
package com.bytedance.keva;

import android.content.Context;

public class KevaBuilder {
    private static final KevaBuilder INSTANCE = new KevaBuilder();
    private volatile Context context;

    public static KevaBuilder getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    Context getContext() {
        return context;
    }
}
