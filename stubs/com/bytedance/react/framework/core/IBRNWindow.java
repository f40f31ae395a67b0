// Stand-in for the vendor RN framework: an open RN window.
package com.bytedance.react.framework.core;

public interface IBRNWindow {

    String getInGameId();

    boolean isShow();

    int getType();

    String getWindowToken();

    String getRNUrl();
}
