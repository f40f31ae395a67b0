/*
 * One shared instance passes each registered bridge to the listeners added so far. Bridges are not
 * stored, so a listener added later never hears of earlier bridges.
 */
package com.bytedance.ttgame.module.rn;

import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The bridges offered to RN pages: their listeners hear each one registered. */
public class BridgeRegister {

    private static final BridgeRegister INSTANCE = new BridgeRegister();

    /**
     * Copy-on-write lets listeners be added while register is looping. The running loop sees the
     * list as it was when the loop began.
     */
    private final List<ICommonBridgeListener> listeners = new CopyOnWriteArrayList<>();

    public static BridgeRegister getBridgeRegister() {
        return INSTANCE;
    }

    public void register(ICommonBridgeInterface bridge) {
        for (ICommonBridgeListener listener : listeners) listener.onBridgeRegistered(bridge);
    }

    public void addRegisterListener(ICommonBridgeListener listener) {
        listeners.add(listener);
    }
}
