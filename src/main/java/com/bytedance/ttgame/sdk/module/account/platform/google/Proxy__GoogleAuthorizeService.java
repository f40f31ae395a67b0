/*
 * Monitoring proxy for Google sign-in that wraps a new GoogleAuthorizeService.
 */
package com.bytedance.ttgame.sdk.module.account.platform.google;

import com.bytedance.ttgame.sdk.module.account.platform.api.Proxy__ThirdAuthorizeService;

public class Proxy__GoogleAuthorizeService extends Proxy__ThirdAuthorizeService {
    public Proxy__GoogleAuthorizeService() {
        super(new GoogleAuthorizeService());
    }
}
