/*
 * Declares the network diagnosis module's one call, which returns the device's own IP addresses.
 */
package com.bytedance.ttgame.module.netdiagnose.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface INetDiagnoseService extends IModuleApi {

    com.bytedance.ttgame.module.netdiagnose.api.data.IpAddressResult getIPAddress(android.content.Context context);
}
