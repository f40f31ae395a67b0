package com.bytedance.ttgame.module.rn.api;

/** The answer to closing an RN window. */
public interface WindowListener {
    void onWindowClosed(boolean closed);
}
