/*
 * Declares the Zlong channel adapter's extras: device and channel ids, role start reporting, the
 * user center, forum, notices, PC QR login, outside rewards and permission results.
 */
package com.bytedance.ttgame.channelapi;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.rocketapi.account.IResultCallback;

import java.util.Map;

/** The Zlong channel's extras, loaded by class name (channel.adapter.ChannelAdapterZlong). */
public interface IChannelZlong {

    String getDeviceId(Context context);

    String getChannelID();

    String getECID();

    /**
     * roleCreateTime is a boxed Long and can be null, unlike the int balance and vipLevel.
     */
    void gameStarted(String strRole, String strGameUid, String roleLevel, String serverId, String serverName,
                     String roleName, int balance, String partyName, int vipLevel, String pushInfo, Long roleCreateTime);

    void sendGameEventLog(String eventID, String extra);

    void showUserCenter();

    /**
     * Returns a String directly and also takes a result callback.
     */
    String sendExtAction(String extraString, String type, IResultCallback<Map<String, Object>> callback);

    void startQRLoginPC(String customParams, IResultCallback<Map<String, Object>> callback);

    void getNoticeState(int mode, String nodeName, IResultCallback<Map<String, Object>> callback);

    void rewardsPurchaseOutside(Activity activity, String giftId, String customParams);

    void initBBS(String bbsParams);

    void openBBS(int screenOrientation, String type, String customParams, IResultCallback<Map<String, Object>> callback);

    void registerRewardsOutside(IResultCallback<Map<String, Object>> callback);

    /**
     * Passes on the permission request results, with the same arguments that an activity receives.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
