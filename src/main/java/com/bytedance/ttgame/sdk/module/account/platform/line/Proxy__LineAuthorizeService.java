/*
 * Monitoring proxy for Line sign-in that wraps a new LineAuthorizeService.
 */
package com.bytedance.ttgame.sdk.module.account.platform.line;

import com.bytedance.ttgame.sdk.module.account.platform.api.Proxy__ThirdAuthorizeService;

public class Proxy__LineAuthorizeService extends Proxy__ThirdAuthorizeService {
    public Proxy__LineAuthorizeService() {
        super(new LineAuthorizeService());
    }
}
