package com.bytedance.ttgame.channelapi;

import com.bytedance.ttgame.main.internal.net.IRetrofit;

/** What the pay module gives the channel adapters: the SDK server's client and a listener of their events. */
public final class AppManager {

    /** A channel's event: 202 with a JSONObject is a pay failure to report. */
    public interface EventListener {
        void onEvent(int code, Object data);
    }

    private static volatile IRetrofit retrofit;
    private static volatile EventListener eventListener;

    private AppManager() {
    }

    public static IRetrofit getRetrofit() {
        return retrofit;
    }

    public static void setRetrofit(IRetrofit retrofit) {
        AppManager.retrofit = retrofit;
    }

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }
}
