package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.account.channel.toutiao.CancelError;
import com.bytedance.ttgame.module.account.channel.toutiao.ClientError;
import com.bytedance.ttgame.module.account.channel.toutiao.CloseError;
import com.bytedance.ttgame.module.account.channel.toutiao.NetworkError;
import com.bytedance.ttgame.module.account.channel.toutiao.SharkError;
import com.bytedance.ttgame.module.account.channel.toutiao.Success;

public interface IAccountErrorHandleService extends IModuleApi {

    GSDKError convertError(int errorCode, String errorTip);

    GSDKError convertOSDKError(int errorCode, String errorTip);

    CancelError getCancelError();

    ClientError getClientError();

    CloseError getCloseError();

    NetworkError getNetworkError();

    SharkError getSharkError();

    Success getSuccess();
}
