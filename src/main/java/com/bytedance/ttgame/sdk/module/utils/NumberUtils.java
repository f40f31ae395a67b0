package com.bytedance.ttgame.sdk.module.utils;

/** Numbers read from text. */
public class NumberUtils {

    /** The number the text holds, or the default when it holds none. */
    public static int getInteger(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }
}
