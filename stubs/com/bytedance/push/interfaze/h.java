// Stand-in for the vendor's push SDK: the app's sender of the SDK's tracking events.
package com.bytedance.push.interfaze;

import org.json.JSONObject;

public interface h {
    void onEventV3(String event, JSONObject params);
}
