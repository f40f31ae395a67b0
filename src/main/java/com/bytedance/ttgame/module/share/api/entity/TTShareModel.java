package com.bytedance.ttgame.module.share.api.entity;

import com.bytedance.ttgame.module.share.api.callback.TTShareEventCallback;
import com.bytedance.ttgame.module.share.api.panel.TTShareItemType;

/** What to share and where (share, shareContentBehind): an image when imagePath is set, else text. */
public class TTShareModel {
    public TTShareItemType shareType;
    public String title;
    public String text;
    public String targetUrl;
    /** A local image file. */
    public String imagePath;
    public TTShareEventCallback eventCallback;
}
