package com.bytedance.ttgame.module.dynamic.api;

/** An open window of a dynamic module. */
public interface IDynamicWindow {

    String getModuleName();

    boolean isShowing();
}
