/*
 * A module service for client experiments. Callers register an experiment with a local value, read
 * its current value by key, and may register listeners for remote updates.
 */
package com.bytedance.ttgame.module.abtest.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface IABTestService extends IModuleApi {

    String getExperimentValue(String key);

    void registerExperiment(String experimentKey, String version, String key, String value);

    void registerExperiment(String experimentKey, String version, String key, String group, boolean forceReplace);

    void registerListener(ABSettingUpdateListener listener);
}
