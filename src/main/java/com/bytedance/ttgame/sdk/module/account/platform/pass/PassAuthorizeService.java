/*
 * Pass sign-in, with all behaviour inherited from ThirdAuthorizeService, which is given
 * Platform.Pass.
 */
package com.bytedance.ttgame.sdk.module.account.platform.pass;

import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.account.platform.api.ThirdAuthorizeService;

public class PassAuthorizeService extends ThirdAuthorizeService {
    public PassAuthorizeService() {
        super(Platform.Pass);
    }
}
