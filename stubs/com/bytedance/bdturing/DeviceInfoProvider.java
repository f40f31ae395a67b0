// Stand-in for the BdTuring captcha SDK's device ids source (see BdTuring).
package com.bytedance.bdturing;

public interface DeviceInfoProvider {
    String getDeviceId();

    String getInstallId();

    String getOpenUdid();
}
