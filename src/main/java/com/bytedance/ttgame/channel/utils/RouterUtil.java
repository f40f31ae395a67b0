package com.bytedance.ttgame.channel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

/** Deep links are routed only for the schemes this app declares for VIEW intents. */
public class RouterUtil {

    public static boolean isRouteMatch(String scheme) {
        Context context = ModuleManager.INSTANCE.getAppContext();
        if (TextUtils.isEmpty(scheme) || context == null) return false;
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://")).setPackage(context.getPackageName());
        return !context.getPackageManager().queryIntentActivities(view, 0).isEmpty();
    }
}
