/*
 * Outcomes of a force-update check; UpgradeManager only logs onRetry and passes onError on as a
 * final error with count 0.
 */
package gsdk.impl.upgrade.DEFAULT;

import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;

/** Outcome of a force-update check (UpgradeChecker.checkForceUpdate). */
public interface ForceUpdateCallback {
    void onNoUpdate();

    void onUpdate(UpgradeCheckResponse.Data data);

    void onError(int code, String msg);

    void onRetry(int code, String msg, int retryCount);
}
