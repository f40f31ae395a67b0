// Stand-in for the vendor's share SDK (not served): an item of its share panel, as the share
// module's PanelItemAdapter reads it.
package com.bytedance.ug.sdk.share.api.panel;

public interface a_2 {
    int getTextId();

    String getTextStr();

    int getIconId();

    String getIconUrl();

    /** A d. */
    Object getItemType();
}
