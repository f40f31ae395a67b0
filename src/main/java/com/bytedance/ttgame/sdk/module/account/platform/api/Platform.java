/*
 * Enumerates login methods. Each one carries a fixed name string that LoginPlatformUtil and
 * AccountConstants use as a lookup key, plus display and auth settings that setters change at run
 * time. Each enum constant is one shared instance, so a setter call is seen by every reader of
 * that constant in the process.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

public enum Platform {

    /**
     * Visitor overrides the icon, background and text-color getters, so calling setIconId,
     * setBackgroundIconId or setTextColorId on Visitor changes the stored field but not what these
     * getters return.
     */
    Visitor("guest") {
        @Override
        public int getBackgroundIconId() {
            return R.drawable.shape_login_background_visitor;
        }

        @Override
        public int getIconId() {
            return R.drawable.icon_visitor;
        }

        @Override
        public int getTextColorId() {
            return R.color.gsdk_account_theme_purple;
        }
    },
    Google("google"),
    Facebook("facebook"),
    Line("line"),
    Twitter("twitter"),
    Vk("vk"),
    Tiktok("tiktok"),
    SuccessionCode("quote"),
    PASSWORD("password"),
    Email("email"),
    GooglePlay("google_play"),
    Mobile("phone"),
    Apple("apple"),
    Steam("steam"),
    Meta("metaquest"),
    Pico("pico"),
    Pass("pass"),
    More("more");

    private String platformName;
    private int auth;
    /**
     * iconId stays 0 until setIconId is called; LoginPlatformUtil.getIconIdByUserType treats 0 as
     * no icon and falls back to its default drawable.
     */
    private int iconId;
    private int iconIdWithDarkBackground;
    private int backgroundIconId = R.drawable.shape_login_background_default;
    private int textColorId = R.color.black;

    /**
     * Null until setPlatformId is called; auth likewise starts at 0.
     */
    private String platformId;

    Platform(String platformName) {
        this.platformName = platformName;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public int getAuth() {
        return auth;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getIconIdWithDarkBackground() {
        return iconIdWithDarkBackground;
    }

    public void setIconIdWithDarkBackground(int iconIdWithDarkBackground) {
        this.iconIdWithDarkBackground = iconIdWithDarkBackground;
    }

    public int getBackgroundIconId() {
        return backgroundIconId;
    }

    public void setBackgroundIconId(int backgroundIconId) {
        this.backgroundIconId = backgroundIconId;
    }

    public int getTextColorId() {
        return textColorId;
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }
}
