package com.bytedance.ttgame.module.bridge.base;

import com.bytedance.ttgame.rocketapi.account.BsdkUserInfoContext;

/** The web pages' bridge to the SDK's main functions; registered globally by WebBridgeRegistry. */
public class WebMainBridgeModule {

    /** The logged-in user's context that web calls act for; set after account init. */
    public static BsdkUserInfoContext bsdkUserInfoContext;
}
