/*
 * The contract that ShareService fulfils. It covers sharing to a channel directly, through a panel
 * or silently, and routing the host's activity, permission and web bridge results back to the
 * share in progress. It also covers saving videos to the gallery and reporting SDK and channel
 * facts.
 */
package com.bytedance.ttgame.module.share.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.share.api.callback.OnScreenshotShareListener;
import com.bytedance.ttgame.module.share.api.depend.ITTShareDownloadConfig;
import com.bytedance.ttgame.module.share.api.entity.TTShareData;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.TTPanelContent;
import com.bytedance.ttgame.module.share.api.utils.MediaCallback;

/** Share module API (the game reaches it through Rocket.getComponent). */
public interface IShareService extends IModuleApi {
    String getDouyinKey();

    ITTShareDownloadConfig getDownloadConfig();

    Activity getShareActivity();

    /**
     * The host must forward its activity results here for channels that answer through them.
     */
    void handleShareResultOnActivityResult(int requestCode, int resultCode, Intent data);

    boolean isToutiaoChannel();

    /**
     * The host forwards its permission results here so that pending permission requests get their
     * answer.
     */
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void saveVideo(Context context, String path, MediaCallback callback);

    void sdkInit(Application application);

    void setScreenshotShare(boolean enabled, boolean option, OnScreenshotShareListener listener);

    /**
     * Reports a web bridge share's result to the share in progress; 0 means success.
     */
    void setWebShareBridgeResult(int resultCode, Bundle bundle);

    void share(Activity activity, TTShareModel model);

    boolean shareBehindEnable();

    void shareContent(TTShareData data, boolean option);

    void shareContentBehind(Activity activity, TTShareModel model, boolean option);

    void shareContentSilent(TTShareData data, boolean option);

    void showPanel(Activity activity, TTPanelContent content);
}
