/*
 * Adapts a share-panel item object from the underlying share library to the ITTPanelItem
 * interface. Reads of text, icon and item type are forwarded to the wrapped delegate. When no
 * delegate was given they fall back to 0, an empty string or null. The library's item type is
 * translated to TTShareItemType by matching constant names. View binding and click handling are
 * empty here, so callers get no behavior from them.
 */
package gsdk.impl.share.DEFAULT;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;
import com.bytedance.ttgame.module.share.api.panel.ITTPanelItem;
import com.bytedance.ttgame.module.share.api.panel.TTPanelItemViewHolder;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

public class PanelItemAdapter implements ITTPanelItem {
    /**
     * May be null; every getter checks it before forwarding.
     */
    private com.bytedance.ug.sdk.share.api.panel.a_2 delegate;
    public PanelItemAdapter(com.bytedance.ug.sdk.share.api.panel.a_2 delegate) {
        this.delegate = delegate;
    }
    @Override
    public int getTextId() {
        return delegate == null ? 0 : delegate.getTextId();
    }

    @Override
    public String getTextStr() {
        return delegate == null ? "" : delegate.getTextStr();
    }

    @Override
    public int getIconId() {
        return delegate == null ? 0 : delegate.getIconId();
    }

    @Override
    public String getIconUrl() {
        return delegate == null ? "" : delegate.getIconUrl();
    }

    @Override
    public TTPanelItemType getItemType() {
        if (delegate == null) return null;
        // The delegate's item type is cast to the library's item-type enum before it can be
        // switched on.
        com.bytedance.ug.sdk.share.api.panel.d itemType =
                (com.bytedance.ug.sdk.share.api.panel.d) delegate.getItemType();
        // Each library constant maps to the TTShareItemType constant with the same name; this set
        // of cases matches ShareItemTypeMapper.
        switch (itemType){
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
            case INSTAGRAM: return TTShareItemType.INSTAGRAM;
            case TIKTOK: return TTShareItemType.TIKTOK;
            case MESSENGER: return TTShareItemType.MESSENGER;
            case VK: return TTShareItemType.VK;
            case TWITTER: return TTShareItemType.TWITTER;
            case WHATSAPP: return TTShareItemType.WHATSAPP;
            case IMAGE_SHARE: return TTShareItemType.IMAGE_SHARE;
        }
        // Reached for any enum constant without a case above, so callers must handle null both for
        // a missing delegate and for an unmapped type.
        return null;
    }

    /**
     * Does nothing; binding the view is not forwarded to the delegate.
     */
    @Override
    public void setItemView(TTPanelItemViewHolder holder) {

    }

    /**
     * Does nothing; clicks are not forwarded to the delegate either.
     */
    @Override
    public void onItemClick(TTPanelItemViewHolder holder, TTPanelItemType type, TTShareModel shareModel) {

    }
}
