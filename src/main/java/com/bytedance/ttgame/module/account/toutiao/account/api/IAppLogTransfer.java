package com.bytedance.ttgame.module.account.toutiao.account.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/** App-log events of the account flows that the SDK's account service sends. */
public interface IAppLogTransfer extends IModuleApi {

    void sendSwitchLoginBegin();

    void sendSwitchLoginCheckResult(boolean passed);
}
