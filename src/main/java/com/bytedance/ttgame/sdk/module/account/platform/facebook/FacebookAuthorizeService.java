/*
 * Facebook sign-in, with all behaviour inherited from ThirdAuthorizeService, which is given
 * Platform.Facebook.
 */
package com.bytedance.ttgame.sdk.module.account.platform.facebook;

import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.account.platform.api.ThirdAuthorizeService;

public class FacebookAuthorizeService extends ThirdAuthorizeService {
    public FacebookAuthorizeService() {
        super(Platform.Facebook);
    }
}
