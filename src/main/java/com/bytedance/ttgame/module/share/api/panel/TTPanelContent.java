package com.bytedance.ttgame.module.share.api.panel;

/** Content of the share panel (showPanel). */
public class TTPanelContent {
}
