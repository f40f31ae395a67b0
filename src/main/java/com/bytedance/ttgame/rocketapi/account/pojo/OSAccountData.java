package com.bytedance.ttgame.rocketapi.account.pojo;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.rocketapi.account.ExtraData;

import java.util.List;

/** The accounts sharing one platform user (queryAllOSAccountsList). */
public class OSAccountData {

    public GSDKError gsdkError;
    public List<ExtraData> accounts;
}
