/*
 * Events of a rating view, whether the SDK's dialog or the game's own UI.
 */
package com.bytedance.ttgame.module.rating.api.callback;

/** The rating view's events. */
public interface IRatingDialogCallback {
    void onDialogShow();

    void onDialogDismiss();

    void onPraiseBtnClick();

    void onFeedbackBtnClick();
}
