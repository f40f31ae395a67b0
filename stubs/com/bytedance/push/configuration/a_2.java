// Stand-in for the vendor's push SDK: the configuration the app hands the SDK at init, which the
// SDK (here com.bytedance.push.b) reads back.
package com.bytedance.push.configuration;

import android.app.Application;

import com.bytedance.push.interfaze.h;
import com.bytedance.push.interfaze.l;
import com.bytedance.push.interfaze.w;

import java.util.List;

public abstract class a_2 {

    public final Application application;

    public a_2(Application application) {
        this.application = application;
    }

    public abstract b getBDPushBaseConfiguration();

    public abstract l getPushMsgShowInterceptor();

    public abstract List<com.ss.android.message.b> getPushLifeAdapters();

    public abstract com.ss.android.pushmanager.c getKeyConfiguration();

    public abstract w getOnPushClickListener();

    public abstract h getEventSender();

    /** Whether the SDK asks for the notification permission by itself. */
    public abstract boolean e();

    /** Whether only the system's own push channel is used. */
    public boolean c() {
        return false;
    }

    public abstract boolean enableAutoStart();

    public abstract com.bytedance.push.frontier.interfaze.a_2 getFrontierService();

    public abstract com.bytedance.push.frontier.a_2 getFrontierMode();

    public abstract boolean isDebug();

    public abstract String getProcess();

    public abstract com.bytedance.push.interfaze.b getI18nCommonParams();

    public abstract com.bytedance.push.interfaze.g_2 getCustomNotificationBuilder();
}
