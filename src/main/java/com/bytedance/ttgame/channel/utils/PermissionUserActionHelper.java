package com.bytedance.ttgame.channel.utils;

import android.content.Context;

import com.bytedance.ttgame.framework.module.util.SpUtil;

import org.json.JSONObject;

/** Keeps the game's info (role, server...) that permission user actions are reported with. */
public class PermissionUserActionHelper {

    public static final String GAME_INFO_KEY = "permission_game_info";

    public static void setGameInfo(Context context, JSONObject gameInfo) {
        if (context == null || gameInfo == null) return;
        SpUtil.setSharedPreferences(GAME_INFO_KEY, gameInfo.toString(), context);
    }
}
