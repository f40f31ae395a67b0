// Replacement for the vendor's crash SDK (Npth, not served): the upload URL of a report, with the
// app id and device id of its header.
package com.bytedance.crash.upload;

import android.net.Uri;

import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;

import org.json.JSONObject;

public final class e {
    private e() {
    }

    public static String a(CrashType type, JSONObject header) {
        return Uri.parse(Npth.getConfigManager().getJavaCrashUploadUrl()).buildUpon()
                .appendQueryParameter("aid", header.optString("aid"))
                .appendQueryParameter("device_id", header.optString("device_id")).build().toString();
    }
}
