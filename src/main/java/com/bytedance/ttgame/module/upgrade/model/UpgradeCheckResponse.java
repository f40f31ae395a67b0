package com.bytedance.ttgame.module.upgrade.model;

/** Answer of gsdk/forceupdate/valid: code 0 with data means a forced update to data.url. */
public class UpgradeCheckResponse {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        /** What the player is told. */
        public String text;
        /** The store link. */
        public String url;
    }
}
