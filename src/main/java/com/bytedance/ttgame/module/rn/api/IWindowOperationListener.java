package com.bytedance.ttgame.module.rn.api;

/** The answer to showing or hiding an RN window. */
public interface IWindowOperationListener {
    void onOperationResult(boolean success);
}
