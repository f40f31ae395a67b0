// Stand-in for the vendor's common utility library (string helpers): only what the code calls.
package com.bytedance.common.utility;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
