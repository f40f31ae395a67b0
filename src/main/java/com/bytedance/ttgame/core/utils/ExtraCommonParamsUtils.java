/*
 * Copies the extra_common_params value of the SDK raw config into an Android Bundle. init reads
 * that value once, through the ICoreInternalService from ModuleManager, into a static string.
 * putExtraCommonParams parses the string again on each call and writes each key with a typed put.
 * init must run first; until it does, the string is empty and nothing is added.
 */
package com.bytedance.ttgame.core.utils;

import android.os.Bundle;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;

import java.util.Iterator;

import org.json.JSONObject;

public class ExtraCommonParamsUtils {

    /**
     * Empty means nothing to add; it stays empty if init never ran, the config or its rawConfig
     * was null, or init threw.
     */
    private static String extraCommonParamsConfigJson = "";

    public static void init() {
        try {
            ICoreInternalService coreInternalService = ModuleManager.INSTANCE
                    .getService(ICoreInternalService.class);

            SdkConfig sdkConfig = coreInternalService.getSdkConfig();
            if (sdkConfig != null && sdkConfig.rawConfig != null) {
                extraCommonParamsConfigJson = sdkConfig.rawConfig.optString("extra_common_params", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putExtraCommonParams(Bundle bundle) {
        try {
            if (extraCommonParamsConfigJson.isEmpty()) {
                return;
            }
            JSONObject extraCommonParams = new JSONObject(extraCommonParamsConfigJson);
            Iterator<String> iterator = extraCommonParams.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = extraCommonParams.opt(key);
                // Android's JSON parser yields Integer only for whole numbers that fit in an int.
                // For example, 3000000000 arrives as Long and 2.5 as Double, so both reach the
                // toString branch and are stored as the strings "3000000000" and "2.5".
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value != null) {
                    //当前不限制类型的值也是String类型
                    bundle.putString(key, value.toString());
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a failing put is only printed, and keys already put before the
            // error stay in the bundle.
            e.printStackTrace();
        }
    }

}
