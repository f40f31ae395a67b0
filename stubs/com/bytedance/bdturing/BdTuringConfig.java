// Stand-in for the BdTuring captcha SDK's configuration (see BdTuring).
package com.bytedance.bdturing;

import android.content.Context;

import com.bytedance.bdturing.twiceverify.b;

public class BdTuringConfig {

    public enum RegionType { REGION_CN, REGION_USA_EAST, REGION_SINGAPOER }

    private final Builder builder;
    private int challengeCode;

    private BdTuringConfig(Builder builder) {
        this.builder = builder;
    }

    public void setChallengeCode(int challengeCode) {
        this.challengeCode = challengeCode;
    }

    int getChallengeCode() {
        return challengeCode;
    }

    EventClient getEventClient() {
        return builder.eventClient;
    }

    String getAppId() {
        return builder.appId;
    }

    public static class Builder {
        private DeviceInfoProvider deviceInfoProvider;
        private RegionType regionType;
        private String appId, appName, appVersion, appVersionCode, language, channel, deviceId, installId;
        private b twiceVerifyUrlProvider;
        private EventClient eventClient;

        public Builder deviceInfoProvider(DeviceInfoProvider p) { deviceInfoProvider = p; return this; }
        public Builder regionType(RegionType r) { regionType = r; return this; }
        public Builder appId(String v) { appId = v; return this; }
        public Builder appName(String v) { appName = v; return this; }
        public Builder appVersion(String v) { appVersion = v; return this; }
        public Builder appVersionCode(String v) { appVersionCode = v; return this; }
        public Builder language(String v) { language = v; return this; }
        public Builder channel(String v) { channel = v; return this; }
        public Builder deviceId(String v) { deviceId = v; return this; }
        public Builder installId(String v) { installId = v; return this; }
        public Builder twiceVerifyUrlProvider(b p) { twiceVerifyUrlProvider = p; return this; }
        public Builder eventClient(EventClient c) { eventClient = c; return this; }

        public BdTuringConfig build(Context context) {
            return new BdTuringConfig(this);
        }
    }
}
