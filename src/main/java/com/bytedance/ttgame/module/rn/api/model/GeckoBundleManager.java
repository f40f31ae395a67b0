package com.bytedance.ttgame.module.rn.api.model;

/** Names the bundles of one group for the RN engine to load or update. */
public interface GeckoBundleManager {

    void getCommonBundle(GeckoPackageResult result);

    void getActivityBundle(GeckoPackageResult result);

    void getActivityBundleV2(GeckoPackageResult result);
}
