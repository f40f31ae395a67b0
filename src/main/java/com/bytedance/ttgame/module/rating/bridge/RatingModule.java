/*
 * Exposes the rating service to a bridge tunnel. Each GBridgeMethod is invoked by its call name,
 * looks up IRatingService through ServiceManager and forwards to it, and results flow back as
 * events sent on the tunnel. showPraiseView reads a JSON config and builds a RatingConfig, which
 * holds a RatingUIConfig for the default dialog or installs a custom-UI callback otherwise. It
 * then asks the service to show the rating view on the current activity. On the custom path the
 * service later fires onCustomRatingShow, which stores the dialog callback in
 * mPraiseDialogCallback. The customView* methods drive that stored callback, so they depend on
 * that show having happened first.
 */
package com.bytedance.ttgame.module.rating.bridge;

import android.content.Context;

import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.rating.api.IRatingService;
import com.bytedance.ttgame.module.rating.api.callback.CustomDialogManager;
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog;
import com.bytedance.ttgame.module.rating.api.callback.IRatingDialogCallback;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;
import com.bytedance.ttgame.module.rating.api.configration.IRatingUIConfig;

import org.json.JSONObject;

public class RatingModule implements BaseModule {

    /**
     * Tunnel name used both to register and to send events; it is also returned by
     * getBridgeTunnel.
     */
    private String mTunnel;
    private IApplicationProvider mGameApplication;
    /**
     * Set only inside onCustomRatingShow, from CustomDialogManager's singleton. It stays null
     * until the custom dialog has been shown once and is replaced on every later show.
     */
    private IRatingDialogCallback mPraiseDialogCallback;

    /**
     * Event names sent on the tunnel. The first tells the caller to show its own rating UI; the
     * second reports a feedback button press.
     */
    private static final String CUSTOMER_VIEW_SHOW = "requestCPAPPRateUIShowEvent";
    private static final String FEEDBACK_CLICK = "requestFeedbackBtnClickResult";

    /**
     * Local hook from RatingConfig.goToFeedback back into this module, so a feedback press can be
     * turned into a tunnel event.
     */
    private interface IFeedbackListener {
        void onFeedbackClick(String result);
    }


    public RatingModule(String tunnel, IApplicationProvider gameApplication) {
        mTunnel = tunnel;
        mGameApplication = gameApplication;
    }

    /**
     * whether the TapTap custom rating UI is needed
     */
    @GBridgeMethod(callName = "checkIfNeedTapCustomUI", sync = true)
    public boolean checkIfNeedTapCustomUI() {
        SdkLog.v("SdkInteraction", "checkIfNeedTapCustomUI");
        return ServiceManager.get().getService(IRatingService.class).checkIfNeedTapCustomUI();
    }

    /**
     * request TapTap review
     */
    @GBridgeMethod(callName = "requestShowTapTapReview")
    public void showTapTapReview() {
        SdkLog.v("SdkInteraction", "showTapTapReview");
        ServiceManager.get().getService(IRatingService.class).showTapTapReview();
    }

    /**
     * request praise
     */
    @GBridgeMethod(callName = "requestShowRatingView")
    public void showPraiseView(@GBridgeParam("configInfo") final JSONObject configInfo, @GBridgeParam GBridgeContext context) {
        SdkLog.v("SdkInteraction", "showPraiseView");
        IRatingService ratingService = ServiceManager.get().getService(IRatingService.class);

        // Missing keys fall back to showing the default dialog without server judgement. For
        // example, an empty JSON object yields useDefaultUI true and serverJudge false.
        boolean useDefaultUI = configInfo.optBoolean("useDefaultUI", true);
        boolean serverJudge = configInfo.optBoolean("serverJudge", false);

        // Stays null on the custom-UI path, so RatingConfig.defaultUIConfig() then returns null.
        RatingUIConfig ratingUIConfig = null;
        if (useDefaultUI) {
            String title = configInfo.optString("title");
            String secondTitle = configInfo.optString("secondTitle");
            String positiveBtnText = configInfo.optString("positiveBtnText");
            String negativeBtnText = configInfo.optString("negativeBtnText");
            ratingUIConfig = new RatingUIConfig(
                    title,
                    secondTitle,
                    positiveBtnText,
                    negativeBtnText
            );
        } else {
            // Registered here, before the service is given the callback that sends this event.
            GBridgeManager.registerEvent(mTunnel, CUSTOMER_VIEW_SHOW);
            ratingService.setCustomUICallback(new ICustomRatingDialog() {
                @Override
                public void onCustomRatingShow() {
                    // The callback is fetched before customViewShow runs, because customViewShow
                    // calls onDialogShow on this field.
                    mPraiseDialogCallback = CustomDialogManager.Companion.getInstance().getIPraiseDialogCallback();
                    customViewShow();
                    JSONObject resultObj = new JSONObject();
                    // The payload always carries code 0 and a fixed message; nothing about the
                    // dialog itself reaches the tunnel.
                    BaseModule.add(resultObj, "code", 0);
                    BaseModule.add(resultObj, "message", "show cp app rate ui");
                    GBridgeManager.sendEvent(mTunnel, CUSTOMER_VIEW_SHOW, resultObj);
                }
            });
        }

        // Registered on every showPraiseView call on both UI paths, since the feedback listener is
        // always installed.
        GBridgeManager.registerEvent(mTunnel, FEEDBACK_CLICK);
        RatingConfig config = new RatingConfig(useDefaultUI, serverJudge, ratingUIConfig, new IFeedbackListener() {
            @Override
            public void onFeedbackClick(String result) {
                // The result string from goToFeedback is not put into the event; the payload is
                // only the fixed code 0 and message.
                JSONObject resultObj = new JSONObject();
                BaseModule.add(resultObj, "code", 0);
                BaseModule.add(resultObj, "message", "feedback click");
                GBridgeManager.sendEvent(mTunnel, FEEDBACK_CLICK, resultObj);
            }
        });
        // The activity is read from the provider at call time, so the view is shown on whichever
        // activity is current then.
        ratingService.showRatingView(mGameApplication.getCurrentActivity(), config);
    }

    /**
     * for custom dialog view show
     */
    @GBridgeMethod(callName = "customViewShow")
    public void customViewShow() {
        SdkLog.v("SdkInteraction", "customViewShow");
        // Forwards to the callback stored by onCustomRatingShow; it is also called from inside
        // onCustomRatingShow, right after that field is set.
        mPraiseDialogCallback.onDialogShow();
    }

    /**
     * for custom dialog view dismiss
     */
    @GBridgeMethod(callName = "customViewDismiss")
    public void customViewDismiss() {
        SdkLog.v("SdkInteraction", "customViewDismiss");
        mPraiseDialogCallback.onDialogDismiss();
    }

    /**
     * for custom dialog view praise
     */
    @GBridgeMethod(callName = "customViewPraise")
    public void customViewPraise() {
        SdkLog.v("SdkInteraction", "customViewPraise");
        mPraiseDialogCallback.onPraiseBtnClick();

    }

    /**
     * for custom dialog view feedback
     */
    @GBridgeMethod(callName = "customViewFeedback")
    public void customViewFeedback() {
        SdkLog.v("SdkInteraction", "customViewFeedback");
        mPraiseDialogCallback.onFeedbackBtnClick();
    }

    /**
     * for custom dialog view cancel
     */
    @GBridgeMethod(callName = "customViewCancel")
    public void customViewCancel() {
        SdkLog.v("SdkInteraction", "customViewCancel");
        // Cancel is reported to the dialog callback exactly as customViewDismiss reports a
        // dismiss.
        mPraiseDialogCallback.onDialogDismiss();
    }

    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }

    /**
     * Holder for the four default-dialog strings read from configInfo; each getter returns its
     * stored value unchanged.
     */
    private class RatingUIConfig extends IRatingUIConfig {
        private String mTitle;
        private String mSecondTitle;
        private String mPositiveBtnText;
        private String mNegativeBtnText;

        public RatingUIConfig(
                String mTitle,
                String mSecondTitle,
                String mPositiveBtnText,
                String mNegativeBtnText) {
            this.mTitle = mTitle;
            this.mSecondTitle = mSecondTitle;
            this.mPositiveBtnText = mPositiveBtnText;
            this.mNegativeBtnText = mNegativeBtnText;
        }

        @Override
        public String getMainTitleString() {
            return mTitle;
        }

        @Override
        public String getSecondTitleString() {
            return mSecondTitle;
        }

        @Override
        public String getPositiveBtnText() {
            return mPositiveBtnText;
        }

        @Override
        public String getNegativeBtnText() {
            return mNegativeBtnText;
        }
    }

    /**
     * Adapts the parsed options to IRatingConfig. It is a non-static inner class so that
     * packageName() can reach the module's mGameApplication.
     */
    private class RatingConfig implements IRatingConfig {
        private boolean mUserDefaultUI;
        private boolean mServerJudge;
        private RatingUIConfig mRatingUIConfig;
        private IFeedbackListener mListener;

        public RatingConfig(boolean mUserDefaultUI, boolean mServerJudge, RatingUIConfig mRatingUIConfig, IFeedbackListener listener) {
            this.mUserDefaultUI = mUserDefaultUI;
            this.mServerJudge = mServerJudge;
            this.mRatingUIConfig = mRatingUIConfig;
            this.mListener = listener;
        }

        @Override
        public void goToFeedback(Context context, String result) {
            mListener.onFeedbackClick(result);
        }

        @Override
        public boolean needShowDefaultDialog() {
            return mUserDefaultUI;
        }

        @Override
        public IRatingUIConfig defaultUIConfig() {
            return mRatingUIConfig;
        }

        @Override
        public boolean serverJudge() {
            return mServerJudge;
        }

        @Override
        public String packageName() {
            // Looked up on each call rather than stored, so it reflects the application the
            // provider holds at that moment.
            return mGameApplication.getApplication().getPackageName();
        }
    }
}
