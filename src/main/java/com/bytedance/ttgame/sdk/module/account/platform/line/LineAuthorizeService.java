/*
 * Line sign-in, with all behaviour inherited from ThirdAuthorizeService, which is given
 * Platform.Line.
 */
package com.bytedance.ttgame.sdk.module.account.platform.line;

import com.bytedance.ttgame.sdk.module.account.platform.api.Platform;
import com.bytedance.ttgame.sdk.module.account.platform.api.ThirdAuthorizeService;

public class LineAuthorizeService extends ThirdAuthorizeService {
    public LineAuthorizeService() {
        super(Platform.Line);
    }
}
