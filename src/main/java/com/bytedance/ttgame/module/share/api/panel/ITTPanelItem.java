/*
 * Describes one share panel item: its label and icon (each as an int id or as a string or URL),
 * its type, how it fills its view holder, and what a click does with the share model.
 */
package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;
import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/** An item of the share panel. */
public interface ITTPanelItem {
    int getTextId();

    String getTextStr();

    int getIconId();

    String getIconUrl();

    TTPanelItemType getItemType();

    void setItemView(TTPanelItemViewHolder holder);

    void onItemClick(TTPanelItemViewHolder holder, TTPanelItemType type, TTShareModel shareModel);
}
