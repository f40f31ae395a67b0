/*
 * Rating module API: shows or dismisses the rating view, registers the game's own rating UI,
 * checks for the TapTap channel and opens TapTap's review page.
 */
package com.bytedance.ttgame.module.rating.api;

import android.app.Activity;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;

public interface IRatingService extends IModuleApi {

    boolean checkIfNeedTapCustomUI();

    void dismissRatingView();

    void setCustomUICallback(ICustomRatingDialog prarseDialog);

    void showRatingView(Activity activity, IRatingViewCallback callback);

    void showRatingView(Activity activity, IRatingConfig ratingConfig);

    void showTapTapReview();
}
