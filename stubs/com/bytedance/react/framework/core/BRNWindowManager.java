// Stand-in for the vendor RN framework's window manager: the answer to a window operation.
package com.bytedance.react.framework.core;

public class BRNWindowManager {

    public interface IOperationWindowListener {
        void onOperationResult(boolean success);
    }
}
