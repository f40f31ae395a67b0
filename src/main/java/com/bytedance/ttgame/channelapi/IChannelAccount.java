package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import org.json.JSONObject;

/**
 * A channel's sign-in, loaded by class name (channel.adapter.ChannelAdapterAccount). A login answers
 * {"extra": <the channel's proof, as JSON text>} that the SDK's server exchanges for its user.
 */
public interface IChannelAccount {

    void init(Context app, String extra, IChannelCallback<String> callback);

    void login(Activity activity, String extra, IChannelCallback<Map<String, Object>> callback);

    void logout(IChannelCallback<Map<String, Object>> callback);

    /** Whether the channel's users are the SDK's own accounts. */
    boolean isTTSdkAccount();

    default void afterLogout(Context context, IChannelCallback<?> callback) {
    }

    default void generalAction(JSONObject action) {
    }

    default void registerGeneralCallback(IChannelCallback<JSONObject> callback) {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
