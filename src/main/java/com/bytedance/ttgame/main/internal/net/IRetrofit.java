package com.bytedance.ttgame.main.internal.net;

/** A client factory for one base URL: turns an annotated retrofit interface into its client. */
public interface IRetrofit {

    <T> T create(Class<T> service);
}
