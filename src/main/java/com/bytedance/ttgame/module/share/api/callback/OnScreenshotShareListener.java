package com.bytedance.ttgame.module.share.api.callback;

/** Told of screenshot shares (setScreenshotShare). */
public interface OnScreenshotShareListener {
}
