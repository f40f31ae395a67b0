// Stand-in for the vendor's push SDK: builds the notification of a message (null: the SDK's own).
package com.bytedance.push.interfaze;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

public interface g_2 {
    Notification a(Context context, int from, com.bytedance.push.g_2 message, Bitmap image);
}
