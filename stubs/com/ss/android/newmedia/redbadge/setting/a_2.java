// Stand-in for the vendor's red-badge library: records the badge settings the app gives it.
package com.ss.android.newmedia.redbadge.setting;

import android.content.Context;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public volatile boolean show;
    public volatile String args;

    public static a_2 getInstance(Context context) {
        return INSTANCE;
    }

    public void setIsDesktopRedBadgeShow(boolean show) {
        this.show = show;
    }

    public void setDesktopRedBadgeArgs(String args) {
        this.args = args;
    }
}
