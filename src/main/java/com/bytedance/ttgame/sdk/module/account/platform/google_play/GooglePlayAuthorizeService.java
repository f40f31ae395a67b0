/*
 * Play Games sign-in, with all behaviour inherited from ThirdAuthorizeService, which is given
 * Platform.GooglePlay.
 */
package com.bytedance.ttgame.sdk.module.account.platform.google_play;

import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.account.platform.api.ThirdAuthorizeService;

public class GooglePlayAuthorizeService extends ThirdAuthorizeService {
    public GooglePlayAuthorizeService() {
        super(Platform.GooglePlay);
    }
}
