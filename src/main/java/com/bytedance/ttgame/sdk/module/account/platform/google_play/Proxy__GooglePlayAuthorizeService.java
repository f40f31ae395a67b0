/*
 * Monitoring proxy for Play Games sign-in that wraps a new GooglePlayAuthorizeService.
 */
package com.bytedance.ttgame.sdk.module.account.platform.google_play;

import com.bytedance.ttgame.sdk.module.account.platform.api.Proxy__ThirdAuthorizeService;

public class Proxy__GooglePlayAuthorizeService extends Proxy__ThirdAuthorizeService {
    public Proxy__GooglePlayAuthorizeService() {
        super(new GooglePlayAuthorizeService());
    }
}
