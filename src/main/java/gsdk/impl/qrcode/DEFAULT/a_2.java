package gsdk.impl.qrcode.DEFAULT;

import android.os.Build;

/** The scanner's native decoder runs on ARM only. */
public class a_2 {

    public static final class a {
        /** True when no ABI of this device is ARM (an x86 device or emulator): scanning is unsupported. */
        public static boolean a() {
            for (String abi : Build.SUPPORTED_ABIS) {
                if (abi.startsWith("arm")) {
                    return false;
                }
            }
            return true;
        }
    }
}
