/*
 * Google sign-in, with all behaviour inherited from ThirdAuthorizeService, which is given
 * Platform.Google.
 */
package com.bytedance.ttgame.sdk.module.account.platform.google;

import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.account.platform.api.ThirdAuthorizeService;

public class GoogleAuthorizeService extends ThirdAuthorizeService {
    public GoogleAuthorizeService() {
        super(Platform.Google);
    }
}
