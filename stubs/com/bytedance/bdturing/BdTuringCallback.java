// Stand-in for the BdTuring captcha SDK's result callback (see BdTuring).
package com.bytedance.bdturing;

import org.json.JSONObject;

public interface BdTuringCallback {
    void onFail(int code, JSONObject response);

    void onSuccess(int code, JSONObject response);
}
