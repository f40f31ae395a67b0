package gsdk.impl.upgrade.DEFAULT;

/**
 * Outcome of an update-platform check. UpgradeChecker calls the second group; by default each
 * hands on to the first group, which UpgradeLogCallback and UpgradeManager implement. A retry is
 * an error with its count (1..5), a final error has count 0.
 */
public interface UpgradeCallback {
    void onSuccess(UpgradeInfoResponse.UpgradeResult upgradeResult);

    void onLatest();

    void onError(int code, String msg, int errorCount);

    default void onUpdate(UpgradeInfoResponse.UpgradeResult upgradeResult) {
        onSuccess(upgradeResult);
    }

    default void onNoUpdate() {
        onLatest();
    }

    default void onError(int code, String msg) {
        onError(code, msg == null ? "" : msg, 0);
    }

    default void onRetry(int code, String msg, int retryCount) {
        onError(code, msg == null ? "" : msg, retryCount);
    }
}
