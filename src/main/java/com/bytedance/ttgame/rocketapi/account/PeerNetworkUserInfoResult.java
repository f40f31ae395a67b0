package com.bytedance.ttgame.rocketapi.account;

import com.bytedance.ttgame.base.GSDKError;

/** Result of a login on a poor network: offline when the stored account stood in for the server's answer. */
public class PeerNetworkUserInfoResult {

    public GSDKError gsdkError;
    public ExtraData data;
    public boolean offline;
}
