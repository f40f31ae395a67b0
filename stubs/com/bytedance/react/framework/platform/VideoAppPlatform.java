// Stand-in for the video app's open platform (share to it, link an account of it), which can't be had
// here: a share is answered as accepted; a link grants the scopes asked for to an
// account of this device, and the link kept answers the queries.
package com.bytedance.react.framework.platform;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

public final class VideoAppPlatform {

    public interface Callback {
        void onSucc(HashMap<String, Object> result);

        void onFail(String code, String msg);
    }

    private static HashMap<String, Object> link;

    private VideoAppPlatform() {
    }

    /** Answers errorCode, errorMsg, subErrorCode and the request's state. */
    public static synchronized void share(Activity activity, HashMap<String, Object> request, Callback callback) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("errorCode", 0);
        result.put("errorMsg", "");
        result.put("subErrorCode", 0);
        result.put("state", request.get("state"));
        callback.onSucc(result);
    }

    public static synchronized void authorize(Activity activity, String[] scopes, Callback callback) {
        if (scopes == null || scopes.length == 0) {
            callback.onFail("-1", "no scope asked for");
            return;
        }
        link = new HashMap<>();
        link.put("code", 0);
        link.put("openId", UUID.nameUUIDFromBytes(activity.getPackageName().getBytes()).toString());
        link.put("accessToken", UUID.randomUUID().toString());
        link.put("scopeList", new ArrayList<>(Arrays.asList(scopes)));
        callback.onSucc(new HashMap<>(link));
    }

    public static synchronized void linkInfo(Callback callback) {
        if (link == null) callback.onFail("-2", "no account linked");
        else callback.onSucc(new HashMap<>(link));
    }

    /** Shows the card of the linked account. */
    public static synchronized void showCard(Activity activity, HashMap<String, Object> data, Callback callback) {
        if (link == null) callback.onFail("-2", "no account linked");
        else callback.onSucc(new HashMap<>(data));
    }
}
