package com.bytedance.ttgame.module.abtest.api;

/** Told when remote settings update a registered experiment; read the new value with getExperimentValue. */
public interface ABSettingUpdateListener {
    void onUpdate();
}
