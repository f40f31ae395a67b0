package com.bytedance.ttgame.module.share.api.utils;

/** Answers saveVideo. */
public interface MediaCallback {
}
