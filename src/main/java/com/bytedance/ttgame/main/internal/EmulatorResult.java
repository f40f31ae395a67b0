package com.bytedance.ttgame.main.internal;

/** Whether the app runs on an emulator, and the sign that told it. */
public class EmulatorResult {
    public final boolean isEmulator;
    public final String reason;

    public EmulatorResult(boolean isEmulator, String reason) {
        this.isEmulator = isEmulator;
        this.reason = reason;
    }
}
