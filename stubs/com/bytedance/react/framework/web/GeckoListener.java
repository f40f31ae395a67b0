// Stand-in for the vendor RN framework's bundle-client listener: the fetched packages' versions as JSON.
package com.bytedance.react.framework.web;

import org.json.JSONObject;

public class GeckoListener {

    public static String getAllBundleVersions() {
        return new JSONObject(GeckoClientManager.getInstance().versions()).toString();
    }
}
