package com.bytedance.ttgame.module.rating.api;

import com.bytedance.ttgame.module.rating.api.callback.IRatingDialogCallback;

/** Told what the user does with the rating view (showRatingView with the default texts). */
public interface IRatingViewCallback extends IRatingDialogCallback {
}
