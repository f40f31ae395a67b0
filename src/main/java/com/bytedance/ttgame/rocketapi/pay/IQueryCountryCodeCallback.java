package com.bytedance.ttgame.rocketapi.pay;

import com.bytedance.ttgame.base.GSDKError;

/**
 * 查询国家代码回调
 */
public interface IQueryCountryCodeCallback {

    /**
     * 查询成功返回国家代码
     * @param countryCode 国家代码
     */
    void onSuccess(String countryCode);

    /**
     * 查询失败返回错误信息
     * @param error 失败错误
     */
    void onFailed(GSDKError error);
}
