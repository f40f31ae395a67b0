package com.bytedance.ttgame.module.share.api.entity;

/** Content shared silently or directly (shareContent). */
public class TTShareData {
    public TTShareModel shareModel;
}
