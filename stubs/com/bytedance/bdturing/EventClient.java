// Stand-in for the BdTuring captcha SDK's event sink (see BdTuring).
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface EventClient {
    void onEvent(String event, JSONObject params);
}
