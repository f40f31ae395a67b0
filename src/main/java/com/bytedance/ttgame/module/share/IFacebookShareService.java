/*
 * Facebook channel API: init registers the channel, and activity results reach its share dialogs.
 */
package com.bytedance.ttgame.module.share;

import android.content.Intent;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IFacebookShareService extends IModuleApi {

    void handleShareResult(int requestCode, int resultCode, Intent data);

    void initFacebookShareModule();
}
