// Stand-in for the vendor's share SDK (not served): the channels of its share panel.
package com.bytedance.ug.sdk.share.api.panel;

public enum d {
    WX, WX_TIMELINE, QQ, QZONE, SYSTEM, DOUYIN, DOUYIN_IM, WEIBO, FACEBOOK, LINE, INSTAGRAM, TIKTOK,
    MESSENGER, VK, TWITTER, WHATSAPP, IMAGE_SHARE
}
