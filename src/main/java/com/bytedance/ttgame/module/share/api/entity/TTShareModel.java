package com.bytedance.ttgame.module.share.api.entity;

/** What to share and where (share, shareContentBehind). */
public class TTShareModel {
}
