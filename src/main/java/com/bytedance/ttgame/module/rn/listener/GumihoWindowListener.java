package com.bytedance.ttgame.module.rn.listener;

/** The answer of ReactEngineBaseService to closing a window. */
public interface GumihoWindowListener {
    void onWindowClosed(boolean closed);
}
