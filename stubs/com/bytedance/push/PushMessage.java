// Stand-in for the vendor's push SDK: a push message (delivered as com.bytedance.push.g_2), the
// JSON the push server sent with the id, open url, extra and tracking extras read from it.
package com.bytedance.push;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public abstract class PushMessage implements Parcelable {

    public final long id;
    public final String open_url;
    public final String extra;
    public final JSONObject msgData;
    public final JSONObject eventExtra;

    PushMessage(JSONObject data) {
        msgData = data;
        id = data.optLong("id");
        open_url = data.optString("open_url");
        extra = data.optString("extra_str");
        eventExtra = data.optJSONObject("event_extra");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msgData.toString());
    }

    @Override
    public String toString() {
        return msgData.toString();
    }
}
