// Stand-in for the vendor's push SDK: the push message the SDK hands the app (see PushMessage).
package com.bytedance.push;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

public class g_2 extends PushMessage {

    public static final Creator<g_2> CREATOR = new Creator<g_2>() {
        @Override
        public g_2 createFromParcel(Parcel in) {
            try {
                return new g_2(new JSONObject(in.readString()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public g_2[] newArray(int size) {
            return new g_2[size];
        }
    };

    public g_2(JSONObject data) {
        super(data);
    }
}
