package com.bytedance.ttgame.module.rn.api.model;

import java.util.HashMap;
import java.util.List;

/** The local bundles' versions ({"name", "version"} each). */
public interface BundleVersionCallback {
    void onResult(List<HashMap<String, String>> versions);
}
