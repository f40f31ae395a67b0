/*
 * Translates a lower-level error code into a GSDKError. Four known codes (-80001, -80000, -5000
 * and 0) each select a fixed public code and message, and every other code falls back to -429999.
 * The incoming code and both caller-supplied messages are passed through unchanged next to the
 * mapped pair.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;

/**
 * Maps internal error codes to {@link GSDKError} instances.
 */
public class ErrorConverter {

    public static GSDKError fromCode(int bsdkErrorCode, String bsdkErrorMsg, String gsdkErrorMsg) {
        int code;
        String msg;
        switch (bsdkErrorCode) {
            case -80001:
                code = -420001;
                msg = "\u5fc5\u586b\u53c2\u6570\u9519\u8bef";
                break;
            case -80000:
                code = -423001;
                msg = "\u7f51\u7edc\u9519\u8bef";
                break;
            case -5000:
                code = -425000;
                msg = "\u670d\u52a1\u7aef\u9519\u8bef";
                break;
            case 0:
                code = 0;
                msg = "success";
                break;
            default:
                code = -429999;
                msg = "\u672a\u77e5\u9519\u8bef";
                break;
        }
        // Example: input -80000 yields a GSDKError with code -423001, its fixed message, the
        // incoming -80000 and both supplied messages.
        return new GSDKError(code, msg, bsdkErrorCode, bsdkErrorMsg, gsdkErrorMsg);
    }
}
