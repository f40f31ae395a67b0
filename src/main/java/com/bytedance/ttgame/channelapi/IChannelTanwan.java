/*
 * Declares the Tanwan channel's event and game-log calls, which go to the adapter loaded by class
 * name.
 */
package com.bytedance.ttgame.channelapi;

import android.app.Activity;

import java.util.HashMap;

/** The Tanwan channel's extras, loaded by class name (channel.adapter.ChannelAdapterTanwan). */
public interface IChannelTanwan {

    /**
     * vipLevel is the only number here; all other role and server values are passed as text.
     */
    void sendGameEventLog(String type, String serverId, String serverName, String roleId, String roleName,
                          String roleLevel, int vipLevel);

    void eventTrack(Activity activity, String eventName, HashMap<String, Object> params);

    void eventReport(Activity activity, String eventName, HashMap<String, Object> params);

    void ttEventReport(Activity activity, String eventName, HashMap<String, Object> params);
}
