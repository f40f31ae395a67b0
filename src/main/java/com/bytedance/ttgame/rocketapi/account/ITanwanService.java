/*
 * Declares a channel module's event-reporting calls, reached like any IModuleApi. Three of the
 * four take an Activity and a HashMap of event data, while sendGameEventLog passes its fields as
 * strings plus an int.
 */
package com.bytedance.ttgame.rocketapi.account;

import android.app.Activity;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.util.HashMap;

public interface ITanwanService extends IModuleApi {

    void eventReport(Activity activity, String key, HashMap<String, Object> data);

    void eventTrack(Activity activity, String eventName, HashMap<String, Object> data);

    void sendGameEventLog(String gameAppId, String eventType, String logType, String logName, String openId, String ext, int sendToRemote);

    void ttEventReport(Activity activity, String eventType, HashMap<String, Object> jsonObject);
}
