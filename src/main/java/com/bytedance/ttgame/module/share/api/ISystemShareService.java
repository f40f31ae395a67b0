/*
 * Declares the system share module's setup and its bridge entry, which takes a method name, its
 * params and a result callback.
 */
package com.bytedance.ttgame.module.share.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;
import java.util.HashMap;

public interface ISystemShareService extends IModuleApi {

    void initSystemShareModule();

    void onBridgeCalled(String method, HashMap params, IResultCallback callback);
}
