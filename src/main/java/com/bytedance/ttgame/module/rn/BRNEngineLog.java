package com.bytedance.ttgame.module.rn;

import com.bytedance.react.framework.core.BRNManager;

import timber.log.Timber;

/** The engine's log goes to the SDK's. */
public class BRNEngineLog implements BRNManager.Logger {
    @Override
    public void log(String tag, String message) {
        Timber.tag(tag).d(message);
    }
}
