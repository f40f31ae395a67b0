// Part of the RN engine stand-in (see ReactEngineBaseService): the answer to closing a window.
package com.bytedance.ttgame.module.rn.listener;

public interface GumihoWindowListener {
    void onWindowClosed(boolean closed);
}
