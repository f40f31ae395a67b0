// Stand-in for the vendor's push SDK: told when a notification the SDK showed is clicked.
package com.bytedance.push.interfaze;

import android.content.Context;

import org.json.JSONObject;

public interface w {
    JSONObject onClickPush(Context context, int from, com.bytedance.push.g_2 message);
}
