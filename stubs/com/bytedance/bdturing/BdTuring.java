// Stand-in for the BdTuring captcha SDK (its verification servers can't be had): the verify dialog is a
// plain question the user confirms (success) or dismisses (failure), reported to the config's events.
package com.bytedance.bdturing;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class BdTuring {

    private static final BdTuring INSTANCE = new BdTuring();
    private volatile BdTuringConfig config;

    public static BdTuring getInstance() {
        return INSTANCE;
    }

    public BdTuring init(BdTuringConfig config) {
        this.config = config;
        return this;
    }

    public BdTuringConfig getConfig() {
        return config;
    }

    public void showVerifyDialog(Activity activity, int type, BdTuringCallback callback) {
        activity.runOnUiThread(() -> {
            boolean[] answered = {false};
            new AlertDialog.Builder(activity)
                    .setMessage("Please confirm you are not a robot")
                    .setPositiveButton(android.R.string.ok, (d, w) -> result(callback, answered, true, type))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> result(callback, answered, false, type))
                    .setOnDismissListener(d -> result(callback, answered, false, type))
                    .show();
        });
    }

    private void result(BdTuringCallback callback, boolean[] answered, boolean passed, int type) {
        if (answered[0]) return;
        answered[0] = true;
        JSONObject response = new JSONObject();
        try {
            response.put("type", type).put("challenge_code", config.getChallengeCode()).put("aid", config.getAppId());
        } catch (JSONException ignored) {
        }
        if (config.getEventClient() != null) config.getEventClient().onEvent(passed ? "turing_verify_success" : "turing_verify_fail", response);
        if (passed) callback.onSuccess(0, response);
        else callback.onFail(1, response);
    }
}
