/*
 * Monitoring proxy for Twitter sign-in that wraps a new TwitterAuthorizeService.
 */
package com.bytedance.ttgame.sdk.module.account.platform.twitter;

import com.bytedance.ttgame.sdk.module.account.platform.api.Proxy__ThirdAuthorizeService;

public class Proxy__TwitterAuthorizeService extends Proxy__ThirdAuthorizeService {
    public Proxy__TwitterAuthorizeService() {
        super(new TwitterAuthorizeService());
    }
}
