package com.bytedance.ttgame.rocketapi.pay;

/** What the game pays for: the product, the role and server it is for, and the game's own data for the order. */
public class RocketPayInfo {
    public String productId;
    public String roleId;
    public String serverId;
    public String extraInfo;
}
