/*
 * Each static method hands its arguments to VideoAppPlatform and wraps the caller's callback with
 * forward. The platform's onSucc and onFail then reach the caller's success and failure methods
 * with the same values. No state is kept between calls.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;

import com.bytedance.react.framework.platform.VideoAppPlatform;
import com.bytedance.ttgame.module.rn.api.LinkDouYinAuthCallback;
import com.bytedance.ttgame.module.rn.api.ShowDouyinCardCallback;
import com.bytedance.ttgame.module.rn.utils.ShareContent;

import java.util.HashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** The engine's part that works with the video app's open platform: share, account link, card. */
public class BRNEnginePlatformDiff {

    /**
     * Listener for shareToDouYin. The platform's onSucc arrives here as onSuccess.
     */
    public interface DyShareListener {
        void onSuccess(HashMap<String, Object> result);

        void onFail(String code, String msg);
    }

    public static void shareToDouYin(HashMap<String, Object> data, ShareContent content, Activity activity, DyShareListener listener) {
        // Copies the data so that adding "type" and "paths" leaves the caller's map unchanged.
        // Those two keys overwrite any same-named keys in data.
        HashMap<String, Object> request = new HashMap<>(data);
        request.put("type", content.type);
        request.put("paths", content.paths);
        VideoAppPlatform.share(activity, request, forward(listener::onSuccess, listener::onFail));
    }

    public static void authDouyinScopes(Activity activity, String[] scopes, LinkDouYinAuthCallback callback) {
        // The callback's onSucc takes a raw HashMap, so the method reference fits the typed
        // success Consumer.
        VideoAppPlatform.authorize(activity, scopes, forward(callback::onSucc, callback::onFail));
    }

    public static void queryDouYinLinkInfo(LinkDouYinAuthCallback callback) {
        VideoAppPlatform.linkInfo(forward(callback::onSucc, callback::onFail));
    }

    public static void showDouYinCard(Activity activity, HashMap data, ShowDouyinCardCallback callback) {
        // The raw map goes to the platform unchanged.
        VideoAppPlatform.showCard(activity, data, forward(callback::onSucc, callback::onFail));
    }

    /** The platform's answer handed on to the caller's callback. */
    private static VideoAppPlatform.Callback forward(Consumer<HashMap<String, Object>> success, BiConsumer<String, String> failure) {
        // The wrapper holds only the two functions and calls them on the thread the platform
        // answers on.
        return new VideoAppPlatform.Callback() {
            @Override
            public void onSucc(HashMap<String, Object> result) {
                success.accept(result);
            }

            @Override
            public void onFail(String code, String msg) {
                failure.accept(code, msg);
            }
        };
    }
}
