/*
 * A module service whose one call, getIntlInfo, answers a string.
 */
package com.bytedance.ttgame.main.internal.net;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface INetworkCommonParam extends IModuleApi {

    String getIntlInfo();
}
