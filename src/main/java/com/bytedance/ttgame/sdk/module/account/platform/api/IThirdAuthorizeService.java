/*
 * Declares the contract a third-party login provider implements and that ModuleManager looks up by
 * variant name, along with string keys for parameters, operation types and returned data. Only
 * init and isParamsConfigured are abstract. Every other method has a default that returns null,
 * false or true, does nothing, or fails its callback, so a provider overrides only what it
 * supports.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.account.platform.base.a_2;
import com.bytedance.sdk.account.platform.base.b;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.account.internal.FriendsInfoResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方授权服务
 */

public interface IThirdAuthorizeService extends IModuleApi {
    interface AuthType {
        //获取authToken后产生返回用户信息的网络接口
        String AuthToken = "auth_token";
        //获取手机号后产生返回用户信息的网络接口
        String PhoneInfo = "phone_info";
    }

    String TAG = "gsdk_account_third_auth_service";

    /**
     * These variant strings equal the names LoginPlatformUtil produces from platform names, and
     * checkValidity uses those names to look up a provider.
     */
    interface ThirdVariant {
        String Pass = "pass";
        String Google = "google";
        String Facebook = "facebook";
        String Line = "line";
        String Twitter = "twitter";
        String Vk = "vk";
        String Tiktok = "tiktok";
        String GooglePlay = "google_play";
        String Meta = "meta";
        String Pico = "pico";
        String Douyin = "douyin";
        String Toutiao = "toutiao";
        String Taptap = "taptap";
        String Phone = "phone";
        String Onekey = "onekey";
    }

    interface Param {
        String AuthType = "auth_type";

        String OperationType = "operation_type";
        //抖音授权页透传参数
        String Extra = "extra";
        //抖音授权页scope参数使用
        String Scope = "scope";
        String OptionalScopeNotSelected = "optional_scope_not_selected";
        String OptionalScopeSelected = "optional_scope_selected";
    }

    interface OperationType {
        //登出,第三方服务可通过此id进行判断，从而提供注销逻辑
        String Logout = "logout";
    }

    interface DataKey {
        String Carrier = "carrier";
        String GRANTED_PERMISSION = "granted_permission";//已授予的权限
        String Scope = "scope";//用户实际授予的权限
        String OptionalScopeNotSelected = "optional_scope_not_selected";//用户未勾选的可选授权
        String OptionalScopeSelected = "optional_scope_selected";//用户勾选的可选授权
    }

    void init(Context context);

    /**
     * 初始化第三方参数是否配置
     */
    boolean isParamsConfigured();

    /**
     * 向授权页传递额外参数
     */
    default void setAuthExtraParams(HashMap<String, Object> params) {

    }

    /**
     * 从授权页获取额外信息
     */
    default Map<String, Object> getAuthExtraParams() {
        return null;
    }

    /**
     * 获取第三方登录支持
     */
    default boolean isSupportQuickLogin(Activity activity) {
        return false;
    }

    /**
     * 是否通过互润服务向第三方获取authToken
     * @return 是否走互润，默认走互润，如果在部分渠道第三方(比如抖音)需要使用渠道定制，走客户端SDK，则返回false
     */
    default boolean isPassportPlatform() {
        return true;
    }

    /**
     * 返回第三方登录凭证
     * @param extra 参数
     * @param callback 回调
     */
    default a_2 sendAuth(Activity activity, Map<String, Object> extra, b callback) {
        // The default returns null and never invokes callback.
        return null;
    }

    /**
     * 第三方一级页面返回的用户信息
     */
    default HashMap<String, Object> getUserInfo() {
        return null;
    }

    /**
     * 第三方应用是否已经安装并支持授权登录, 某些渠道定制sdk可能要求只有抖音应用安装并支持授权登录才展示抖音登录按钮
     */
    default boolean isAppInstalledAndSupportAuthorization(Activity activity) {
        // With the default false, a provider that does not override this always reports its app as
        // unavailable.
        return false;
    }

    default Map<String, Object> getThirdExtraInfo() {
        return null;
    }


    default void onDestroy() {
    }

    /**
     * 登录授权回传的信息（如phone）
     */
    default Bundle getData() {
        return null;
    }

    //获取已登录用户的好友信息
    default void getLoggedInUserFriends(boolean op, ICallback<FriendsInfoResult> callback) {
        // The default reports failure synchronously, before returning, with code -105999, the
        // message "not support" and a null, false result payload; op is ignored.
        callback.onFailed(new FriendsInfoResult(null,false,new GSDKError(-105999,"not support")));
    }
    //获取手机验证码
    default void sendCode(String num,ICallback<GSDKError> callback){
        // The default likewise fails at once with code -105999 and an empty message; num is
        // ignored.
        callback.onFailed(new  GSDKError(-105999,""));
    }
}
