package com.bytedance.ttgame.core.net;

import com.bytedance.retrofit2.Retrofit;
import com.bytedance.ttgame.main.internal.net.IRetrofit;

/** The clients of one base URL, built by the retrofit fork as TTRetrofitFactory sets it up. */
public class TTRetrofit implements IRetrofit {
    private final Retrofit retrofit;

    public TTRetrofit(String baseUrl) {
        retrofit = TTRetrofitFactory.create(baseUrl);
    }

    @Override
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
