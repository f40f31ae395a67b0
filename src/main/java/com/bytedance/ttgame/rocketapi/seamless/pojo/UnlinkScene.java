package com.bytedance.ttgame.rocketapi.seamless.pojo;

/**
 * 解绑场景
 */
public class UnlinkScene {

    /**
     * 登出场景，点击登出按钮，或者切换游客账号等
     */
    public static final int LOGOUT = 1;

    /**
     * 注销账号
     */
    public static final int LOGOFF = 2;

    /**
     * 游戏删除该登出账号
     */
    public static final int DELETE = 3;

    /**
     * 切换账号
     */
    public static final int SWITCH = 4;

}
