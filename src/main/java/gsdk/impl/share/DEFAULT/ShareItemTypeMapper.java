/*
 * Static conversion from the share library's item-type enum to TTShareItemType, matching constants
 * by name. It covers the same seventeen types as PanelItemAdapter.getItemType, and it also accepts
 * a null input.
 */
package gsdk.impl.share.DEFAULT;

import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

public class ShareItemTypeMapper {

    public static TTShareItemType toShareItemType(com.bytedance.ug.sdk.share.api.panel.d itemType) {
        // Null is checked first because switching on a null enum throws NullPointerException.
        if (itemType == null) {
            return null;
        }
        switch (itemType) {
            case WX: return TTShareItemType.WX;
            case WX_TIMELINE: return TTShareItemType.WX_TIMELINE;
            case QQ: return TTShareItemType.QQ;
            case QZONE: return TTShareItemType.QZONE;
            case SYSTEM: return TTShareItemType.SYSTEM;
            case DOUYIN: return TTShareItemType.DOUYIN;
            case DOUYIN_IM: return TTShareItemType.DOUYIN_IM;
            case WEIBO: return TTShareItemType.WEIBO;
            case FACEBOOK: return TTShareItemType.FACEBOOK;
            case LINE: return TTShareItemType.LINE;
            case WHATSAPP: return TTShareItemType.WHATSAPP;
            case INSTAGRAM: return TTShareItemType.INSTAGRAM;
            case TIKTOK: return TTShareItemType.TIKTOK;
            case TWITTER: return TTShareItemType.TWITTER;
            case IMAGE_SHARE: return TTShareItemType.IMAGE_SHARE;
            case MESSENGER: return TTShareItemType.MESSENGER;
            case VK: return TTShareItemType.VK;
        }
        // Any constant without a case above maps to null, the same result as a null input.
        return null;
    }
}
