package com.bytedance.ttgame.sdk.module.bridge;

import java.util.HashMap;
import java.util.List;

/** APIs offered to RN pages by name: a page's call of one of its methods reaches onBridgeCalled. */
public interface ICommonBridgeInterface {

    List<String> getBridgeMethods();

    void onBridgeCalled(String method, HashMap params, IResultCallback callback);
}
