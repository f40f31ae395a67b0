package com.bytedance.ttgame.module.rn;

import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeListener;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The bridges offered to RN pages, by method; a later bridge of a method takes it over. */
public class BridgeRegister {

    private static final BridgeRegister INSTANCE = new BridgeRegister();

    private final Map<String, ICommonBridgeInterface> bridges = new ConcurrentHashMap<>();
    private final List<ICommonBridgeListener> listeners = new CopyOnWriteArrayList<>();

    public static BridgeRegister getBridgeRegister() {
        return INSTANCE;
    }

    public void register(ICommonBridgeInterface bridge) {
        List<String> methods = bridge.getBridgeMethods();
        if (methods != null) {
            for (String method : methods) bridges.put(method, bridge);
        }
        for (ICommonBridgeListener listener : listeners) listener.onBridgeRegistered(bridge);
    }

    public void addRegisterListener(ICommonBridgeListener listener) {
        listeners.add(listener);
    }

    /** A page's call of method; false when no bridge has it. */
    public boolean call(String method, HashMap<String, Object> params, IResultCallback callback) {
        ICommonBridgeInterface bridge = method == null ? null : bridges.get(method);
        if (bridge == null) return false;
        bridge.onBridgeCalled(method, params, callback);
        return true;
    }
}
