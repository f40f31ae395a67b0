/*
 * Declares a channel module's extras, reached like any IModuleApi. Answers shaped by the channel
 * come back as a Map through IResultCallback. getChannelID, getDeviceId and getECID answer
 * directly, and sendExtAction both returns a String and takes a callback.
 * onRequestPermissionsResult passes on Android's permission answer.
 */
package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.util.Map;

public interface IZlongService extends IModuleApi {

    /**
     * time is a boxed Long, so unlike the other numbers it can be null.
     */
    void gameStarted(String token, String region, String accessToken, String userName, String roleName, String score, int level, String account, int roleId, String didStr, Long time);

    String getChannelID();

    String getDeviceId(Context context);

    String getECID();

    void getNoticeState(int type, String gameAppId, IResultCallback<Map<String, Object>> resultCallback);

    void initBBS(String channelId);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void openBBS(int type, String gameAppId, String channelId, IResultCallback<Map<String, Object>> resultCallback);

    void registerRewardsOutside(IResultCallback<Map<String, Object>> resultCallback);

    void rewardsPurchaseOutside(Activity activity, String ext, String extra);

    String sendExtAction(String action, String params, IResultCallback<Map<String, Object>> callback);

    void sendGameEventLog(String gta, String ext);

    void showUserCenter();

    void startQRLoginPC(String gameAppId, IResultCallback<Map<String, Object>> resultCallback);
}
