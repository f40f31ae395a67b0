package com.bytedance.ttgame.library.luffy.db;

/** Told once how opening the luffy database went (error null on success). */
public interface IDbInitCallback {

    void onDbInit(boolean success, Throwable error);
}
