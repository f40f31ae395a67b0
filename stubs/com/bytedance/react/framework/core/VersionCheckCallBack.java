// Stand-in for the vendor RN framework: the local bundles' versions ({"name", "version"} each).
package com.bytedance.react.framework.core;

import java.util.HashMap;
import java.util.List;

public interface VersionCheckCallBack {
    void onResult(List<HashMap<String, String>> versions);
}
