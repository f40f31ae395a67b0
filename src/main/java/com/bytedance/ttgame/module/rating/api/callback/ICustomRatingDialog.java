package com.bytedance.ttgame.module.rating.api.callback;

/**
 * The game's own rating UI: told to show it; the UI then reports its events to
 * CustomDialogManager.getInstance().getIPraiseDialogCallback().
 */
public interface ICustomRatingDialog {
    void onCustomRatingShow();
}
