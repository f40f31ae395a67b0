package gsdk.impl.qrcode.DEFAULT;

import android.os.Build;

/** The scanner's native decoder runs on ARM only. */
public class ScannerAbiSupport {

    public static final class AbiCheck {
        /** True when no ABI of this device is ARM (an x86 device or emulator): scanning is unsupported. */
        public static boolean isUnsupported() {
            for (String abi : Build.SUPPORTED_ABIS) {
                if (abi.startsWith("arm")) {
                    return false;
                }
            }
            return true;
        }
    }
}
