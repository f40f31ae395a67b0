package com.bytedance.ttgame.module.rn.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** What a page shares: its kind ("type": "image", "video") and local files ("paths"). */
public class ShareContent {
    public final String type;
    public final List<String> paths = new ArrayList<>();

    public ShareContent(HashMap<String, Object> data) {
        type = data.get("type") == null ? "image" : String.valueOf(data.get("type"));
        if (data.get("paths") instanceof List) {
            for (Object path : (List<?>) data.get("paths")) paths.add(String.valueOf(path));
        }
    }
}
