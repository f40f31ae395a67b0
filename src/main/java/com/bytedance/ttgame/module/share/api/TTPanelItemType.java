package com.bytedance.ttgame.module.share.api;

/** The type of an item on the share panel. */
public interface TTPanelItemType {
}
