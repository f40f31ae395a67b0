package com.bytedance.ttgame.module.database.api;

import java.util.List;

/** The cloud config the SDK server answers (field names as in its JSON), kept between launches. */
public class RequestCloudData {
    /** The server sends none: the config stored last replaces the one before. */
    @PrimaryKey
    public int id;
    public String skin;
    public String logoUrl;
    public String protocolUrl;
    public String policyUrl;
    public String protocolUrlVersion;
    public String policyUrlVersion;
    public String zbProtocolUrl;
    public String little_helper;
    public String SMS_channel_id;
    public String authentication_url;
    public String oneKeyConf;
    public String sms_template_id;
    public String change_mobile_sms_template_id;
    public String children_privacy_protection_url;
    public boolean display_visitor;
    public boolean unlimited_visitor_status;
    public boolean multi_bind_status;
    public boolean game_net_quality_report;
    public boolean pass_emulator;
    public boolean display_visitor_conf;
    public boolean pass_emulator_payment;
    public boolean protocolCheck;
    public boolean isCanUnbind;
    public boolean identityIsCanSkip;
    public int gateType;
    public int ageLimit;
    public int gateCD;
    public int identityType;
    public int bindLimit;
    public int identityVerifyType;
    public List<Integer> loginList;
    public List<String> to_resolve_domains;
}
