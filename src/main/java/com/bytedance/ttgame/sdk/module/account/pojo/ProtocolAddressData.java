package com.bytedance.ttgame.sdk.module.account.pojo;

/** The agreement and privacy-policy addresses of the cloud config, with their versions. */
public class ProtocolAddressData {
    public String userAgreementUrl;
    public String privacyPolicy;
    public String protocolUrlVersion;
    public String policyUrlVersion;
}
