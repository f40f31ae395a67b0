package com.bytedance.ttgame.rocketapi.seamless;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginInfo;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessLoginResult;
import com.bytedance.ttgame.rocketapi.seamless.pojo.SeamlessUnlinkInfo;

/**
 * 无感登录功能
 */
public interface ISeamlessLoginService extends IModuleApi {


    /**
     * 查询账号是否支持无感登录
     */
    boolean isSeamlessLoginEnabled();


    /**
     * 弹出窗口，获取是否开启多账号登录弹窗
     *
     * @param activity activity上下文
     * @param callback 用户信息回调
     */
    void getSeamlessLoginAccounts(Activity activity, IAccountCallback<SeamlessLoginResult> callback);

    /**
     * 多账号无感登录
     *
     * @param infoList 登录数据
     * @param callback 用户信息回调
     */
    void seamlessLogin(SeamlessLoginInfo infoList, IAccountCallback<UserInfoResult> callback);


    /**
     * 查询当前账号绑定状态，引导用户弹出绑定弹窗
     *
     * @param activity activity上下文
     * @param callback 绑定账号回调
     */
    void linkSeamlessAccount(Activity activity, IAccountCallback<GSDKError> callback);

    /**
     * 查询当前账号绑定状态，引导用户解绑弹窗
     *
     * @param activity    activity上下文
     * @param unlinkInfo  解绑信息
     * @param gsdkAccountCallback 解绑账号回调
     */
    void unlinkSeamlessAccount(Activity activity, SeamlessUnlinkInfo unlinkInfo, IAccountCallback<GSDKError> gsdkAccountCallback);
}
