package com.ss.android.push_common_lib;

/**
 * Have the resources id for this library.
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int just_now = 2131886620;

        public static final int minutes_ago = 2131886647;

        public static final int hours_ago = 2131886613;

        public static final int app_name = 2131886143;
    }

    public static final class dimen {
        private dimen() {}

        public static final int mohist_utility_large_pad_min_height = 2131165500;

        public static final int mohist_utility_large_pad_min_width = 2131165501;
    }
}
