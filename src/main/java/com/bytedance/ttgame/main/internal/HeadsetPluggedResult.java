package com.bytedance.ttgame.main.internal;

/** Answer of isHeadsetPlugged. */
public class HeadsetPluggedResult {
}
