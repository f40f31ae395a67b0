// Stand-in for the vendor's push SDK: takes messages before the SDK would show them (true: handled).
package com.bytedance.push.interfaze;

import android.content.Context;

public interface l {
    boolean onReceivePassThoughMsg(Context context, int from, com.bytedance.push.g_2 message);

    boolean onReceiveRevokeMsg(Context context, int from, com.bytedance.push.g_2 message);
}
