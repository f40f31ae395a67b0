package com.bytedance.ttgame.main.internal;

/** Answer of isHeadsetPlugged. */
public class HeadsetPluggedResult {
    /** A wired or Bluetooth headset is on. */
    public boolean isPlugged;
}
