/*
 * Adapts the cloud service's callback to the protocol API's ICallback by copying the account
 * package's ProtocolAddressData into the compliance package's class of the same name, then
 * delivering it on the main thread.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData;

/** Hands the cloud config's addresses to the caller on the UI thread; no data answers onFailed. */
class ProtocolAddressCallback implements ICloudServiceCallback<com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData> {

    private final Activity activity;
    private final ICallback<ProtocolAddressData> callback;

    ProtocolAddressCallback(Activity activity, ICallback<ProtocolAddressData> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData data) {
        // With no caller there is nothing to build or post.
        if (callback == null) return;
        ProtocolAddressData address = new ProtocolAddressData();
        // On null data the address keeps both URLs null and is still handed to onFailed, so the
        // caller always gets a non-null object.
        if (data != null) {
            address.userAgreementUrl = data.userAgreementUrl;
            address.privacyPolicy = data.privacyPolicy;
        }
        Runnable answer = () -> {
            if (data == null) callback.onFailed(address);
            else callback.onSuccess(address);
        };
        // Without an Activity, a Handler on the main looper still brings the answer onto the UI
        // thread.
        if (activity != null) activity.runOnUiThread(answer);
        else new Handler(Looper.getMainLooper()).post(answer);
    }
}
