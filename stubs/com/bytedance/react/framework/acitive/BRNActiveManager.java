// Stand-in for the vendor RN framework: where the engine asks the host app for the bundles of a group
// ("" for every group) it is to load or update.
package com.bytedance.react.framework.acitive;

public interface BRNActiveManager {

    void getCommonBundle(String groupName, ResultCallback callback);

    void getActivityBundle(String groupName, ResultCallback callback);

    void getActivityBundleV2(String groupName, ResultCallback callback);
}
