package com.bytedance.ttgame.module.rating.api.configration;

import android.content.Context;

/** How to show the rating view. */
public interface IRatingConfig {
    /** The user chose to give feedback instead of a rating. */
    void goToFeedback(Context context, String result);

    boolean needShowDefaultDialog();

    /** The default view's texts (null: the SDK's). */
    IRatingUIConfig defaultUIConfig();

    /** Whether the server's settings decide if the view shows. */
    boolean serverJudge();

    /** The app to rate. */
    String packageName();
}
