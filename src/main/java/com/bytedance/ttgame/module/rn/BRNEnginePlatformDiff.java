package com.bytedance.ttgame.module.rn;

import android.app.Activity;

import com.bytedance.react.framework.platform.VideoAppPlatform;
import com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback;
import com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback;
import com.bytedance.ttgame.module.rn.utils.ShareContent;

import java.util.HashMap;

/** The engine's part that works with the video app's open platform: share, account link, card. */
public class BRNEnginePlatformDiff {

    public interface DyShareListener {
        void onSuccess(HashMap<String, Object> result);

        void onFail(String code, String msg);
    }

    public static void shareToDouYin(HashMap<String, Object> data, ShareContent content, Activity activity, DyShareListener listener) {
        HashMap<String, Object> request = new HashMap<>(data);
        request.put("type", content.type);
        request.put("paths", content.paths);
        VideoAppPlatform.share(activity, request, new VideoAppPlatform.Callback() {
            @Override
            public void onSucc(HashMap<String, Object> result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFail(String code, String msg) {
                listener.onFail(code, msg);
            }
        });
    }

    public static void authDouyinScopes(Activity activity, String[] scopes, LinkDouYinAuthCallback callback) {
        VideoAppPlatform.authorize(activity, scopes, link(callback));
    }

    public static void queryDouYinLinkInfo(LinkDouYinAuthCallback callback) {
        VideoAppPlatform.linkInfo(link(callback));
    }

    public static void showDouYinCard(Activity activity, HashMap data, ShowDouyinCardCallback callback) {
        VideoAppPlatform.showCard(activity, data, new VideoAppPlatform.Callback() {
            @Override
            public void onSucc(HashMap<String, Object> result) {
                callback.onSucc(result);
            }

            @Override
            public void onFail(String code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    private static VideoAppPlatform.Callback link(LinkDouYinAuthCallback callback) {
        return new VideoAppPlatform.Callback() {
            @Override
            public void onSucc(HashMap<String, Object> result) {
                callback.onSucc(result);
            }

            @Override
            public void onFail(String code, String msg) {
                callback.onFail(code, msg);
            }
        };
    }
}
