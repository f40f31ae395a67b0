package com.bytedance.ttgame.module.compliance.api.protocol.pojo;

/** The addresses of the user agreement and of the privacy policy. */
public class ProtocolAddressData {
    public String userAgreementUrl;
    public String privacyPolicy;

    @Override
    public String toString() {
        return "ProtocolAddressData{userAgreementUrl='" + userAgreementUrl + "', privacyPolicy='" + privacyPolicy + "'}";
    }
}
