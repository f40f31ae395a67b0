package com.bytedance.ttgame.module.upgrade.api;

import android.app.Activity;

/** The game's own update dialog, shown instead of the SDK's when set through setCustomDialog. */
public interface ICustomDialogUI {
    /**
     * Offers the update described by message. The game runs confirm when the player takes it (the
     * store link opens) and cancel when the player goes on without it; cancel is null when the
     * update is forced, and then the dialog must stay.
     */
    void showUpgradeDialog(Activity activity, String message, boolean force, Runnable confirm, Runnable cancel);
}
