/*
 * Monitoring proxy for Facebook sign-in that wraps a new FacebookAuthorizeService in
 * Proxy__ThirdAuthorizeService.
 */
package com.bytedance.ttgame.sdk.module.account.platform.facebook;

import com.bytedance.ttgame.sdk.module.account.platform.api.Proxy__ThirdAuthorizeService;

public class Proxy__FacebookAuthorizeService extends Proxy__ThirdAuthorizeService {
    public Proxy__FacebookAuthorizeService() {
        super(new FacebookAuthorizeService());
    }
}
