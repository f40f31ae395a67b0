/*
 * Declares the user-center call: it returns an int at once and also answers through
 * IAccountCallback with a UserInfoResult.
 */
package com.bytedance.ttgame.rocketapi.usercenter;

import android.app.Activity;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;

public interface IUserCenterService extends IModuleApi {

    int showUserCenter(Activity activity, IAccountCallback<UserInfoResult> callback);
}
