// Stand-in for the account platform library's third-party authorization (Facebook, Google, Line,
// Twitter, Play Games, the vendor's passport), whose apps and servers can't be had: no sign-in page; it
// authorizes at once with a token made from the input, the platform and this install's user of it (made
// once, kept in the app's preferences), so an install is one user of each platform. Answers come on the
// main thread.
package com.bytedance.sdk.account.platform.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.UUID;

public class a_2 {

    /** The platform of this authorization. */
    public final String platform;

    private a_2(String platform) {
        this.platform = platform;
    }

    public static a_2 authorize(Activity activity, String platform, Map<String, Object> extra, b callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (activity == null || activity.isFinishing()) {
            main.post(() -> callback.onError(-1, "no activity to authorize on"));
            return new a_2(platform);
        }
        SharedPreferences prefs = activity.getSharedPreferences("third_party_sign_in", Context.MODE_PRIVATE);
        String user = prefs.getString(platform, null);
        if (user == null) {
            user = UUID.randomUUID().toString();
            prefs.edit().putString(platform, user).apply();
        }
        Bundle data = new Bundle();
        data.putString("platform", platform);
        data.putString("access_token", platform + "." + user);
        main.post(() -> callback.onSuccess(data));
        return new a_2(platform);
    }
}
