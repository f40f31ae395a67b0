package com.bytedance.ttgame.sdk.module.core.internal;

import java.util.HashMap;
import java.util.Map;

public final class Constants {

    /** User-centre page names to the page ids their events carry; pages register theirs here. */
    private static final Map<String, String> PAGE_MAP = new HashMap<>();

    private Constants() {
    }

    public static Map<String, String> getPageMap() {
        return PAGE_MAP;
    }
}
