package gsdk.impl.compliance.protocol;

/** Reports the update guide screen: shown, and its buttons (1 agree, 2 disagree). */
public final class LicenseUpdateTracker {

    private LicenseUpdateTracker() {
    }

    public static void reportShow(int from) {
        ProtocolEventTracker.send("gsdk_license_update_show", "from", from);
    }

    public static void reportClick(int button, int result) {
        ProtocolEventTracker.send("gsdk_license_update_click", "button", button, "result", result);
    }
}
