/*
 * Lists the share targets; because the enum implements TTPanelItemType, each target can also serve
 * as a panel item's type.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

/** Where content is shared to. */
public enum TTShareItemType implements TTPanelItemType {
    WX, WX_TIMELINE, QQ, QZONE, SYSTEM, DOUYIN, DOUYIN_IM, WEIBO, FACEBOOK, LINE, INSTAGRAM, TIKTOK,
    MESSENGER, VK, TWITTER, WHATSAPP, IMAGE_SHARE
}
