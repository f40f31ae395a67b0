/*
 * Twitter sign-in, with all behaviour inherited from ThirdAuthorizeService, which is given
 * Platform.Twitter.
 */
package com.bytedance.ttgame.sdk.module.account.platform.twitter;

import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.account.platform.api.ThirdAuthorizeService;

public class TwitterAuthorizeService extends ThirdAuthorizeService {
    public TwitterAuthorizeService() {
        super(Platform.Twitter);
    }
}
