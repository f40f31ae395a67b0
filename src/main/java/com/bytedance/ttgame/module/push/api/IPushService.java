/*
 * Declares the push module's calls: local notifications scheduled once or repeating, each under a
 * pushId that removeLocalNotification takes. It also covers the notification switch and the
 * callbacks told when a push is opened.
 */
package com.bytedance.ttgame.module.push.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IPushService extends IModuleApi {

    /**
     * The two addLocalNotification overloads differ only in the time, given as a long of
     * milliseconds or as a Calendar.
     */
    void addLocalNotification ( java.lang.String title, java.lang.String msg, long mills, java.lang.String pushId, com.bytedance.ttgame.module.push.api.PushInfo pushInfo, com.bytedance.ttgame.module.push.api.ILocalPushCallback callback);

    void addLocalNotification ( java.lang.String title, java.lang.String msg, java.util.Calendar calendar, java.lang.String pushId, com.bytedance.ttgame.module.push.api.PushInfo pushInfo, com.bytedance.ttgame.module.push.api.ILocalPushCallback callback);

    /**
     * IActivityAwarePushCallback extends IPushCallback, so an activity-aware callback can be
     * passed here too.
     */
    void addPushCallback ( com.bytedance.ttgame.module.push.api.IPushCallback callback);

    /**
     * The day, week and month repeats take a Calendar, and the month repeat takes a day number
     * ahead of the title. addRepeatLocalNotification takes the millisecond long instead.
     */
    void addRepeatDayLocalNotification ( java.lang.String title, java.lang.String msg, java.util.Calendar calendar, java.lang.String pushId, com.bytedance.ttgame.module.push.api.PushInfo pushInfo, com.bytedance.ttgame.module.push.api.ILocalPushCallback callback);

    void addRepeatLocalNotification ( java.lang.String title, java.lang.String msg, long mills, java.lang.String pushId, com.bytedance.ttgame.module.push.api.PushInfo pushInfo, com.bytedance.ttgame.module.push.api.ILocalPushCallback callback);

    void addRepeatMonthLocalNotification ( int day, java.lang.String title, java.lang.String msg, java.util.Calendar calendar, java.lang.String pushId, com.bytedance.ttgame.module.push.api.PushInfo pushInfo, com.bytedance.ttgame.module.push.api.ILocalPushCallback callback);

    void addRepeatWeekLocalNotification ( java.lang.String title, java.lang.String msg, java.util.Calendar calendar, java.lang.String pushId, com.bytedance.ttgame.module.push.api.PushInfo pushInfo, com.bytedance.ttgame.module.push.api.ILocalPushCallback callback);

    boolean areNotificationEnabled ();

    void enableNotification ( boolean enable);

    void removeAllLocalNotification ();

    void removeLocalNotification ( java.lang.String pushId);

    void setUseDefaultPushCallback ( boolean isUse);
}
