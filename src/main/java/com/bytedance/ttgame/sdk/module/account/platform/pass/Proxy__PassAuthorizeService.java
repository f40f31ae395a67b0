/*
 * Monitoring proxy for Pass sign-in that wraps a new PassAuthorizeService.
 */
package com.bytedance.ttgame.sdk.module.account.platform.pass;

import com.bytedance.ttgame.sdk.module.account.platform.api.Proxy__ThirdAuthorizeService;

public class Proxy__PassAuthorizeService extends Proxy__ThirdAuthorizeService {
    public Proxy__PassAuthorizeService() {
        super(new PassAuthorizeService());
    }
}
