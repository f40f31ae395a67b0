package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.entity.TTShareModel;

/** Content of the share panel (showPanel): the panel offers the channels the app carries. */
public class TTPanelContent {
    public TTShareModel shareModel;
}
