package com.bytedance.ttgame.module.rn;

/** The "rn" object of the SDK config, handed whole to the engine. */
public class RnConfig {
    /** Bundles are named one by one rather than by group. */
    public boolean old_version;
}
