package com.bytedance.ttgame.module.upgrade.api;

/** Tells the game how an upgrade check ended when it may go on; a forced update never ends here. */
public interface IUpgradeCallBack {
    /** The running version is the latest. */
    void onLatest();

    /** The player chose to go on without the offered update. */
    void onCancel();

    /** The check failed (after its retries). */
    void onError(int code, String message);
}
