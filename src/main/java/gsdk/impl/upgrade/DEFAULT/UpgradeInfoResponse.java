package gsdk.impl.upgrade.DEFAULT;

/** Answer of gsdk/update_platform/valid: code 0 with data offers data; code 0 without data, or 1, means none. */
public class UpgradeInfoResponse {
    public int code;
    public String message;
    public UpgradeResult data;

    public static class UpgradeResult {
        /** The store link; backupUrl is opened in the browser when it can't be. */
        public String url;
        public String backupUrl;
        public VersionInfo versionInfo;
        public String minVersion;
        public String maxVersion;
        public int updateType;
        public int forceUpdateType;
    }

    public static class VersionInfo {
        public String versionName;
    }
}
