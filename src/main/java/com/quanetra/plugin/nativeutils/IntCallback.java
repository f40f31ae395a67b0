package com.quanetra.plugin.nativeutils;

/** Answers the game's script with one number (implemented on the script side). */
public interface IntCallback {
    void onCallback(int value);
}
