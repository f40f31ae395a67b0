/*
 * Module API that tells whether the logged-in user passed real-name verification, or asks them to
 * verify.
 */
package com.bytedance.ttgame.module.compliance.api.realname;

import android.app.Activity;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IRealNameService extends IModuleApi {

    void hasVerified(Activity activity, IRealNameCallback callback);

    void verifyWithUI(Activity activity, IRealNameCallback callback);
}
