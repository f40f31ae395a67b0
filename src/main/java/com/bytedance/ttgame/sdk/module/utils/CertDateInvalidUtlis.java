package com.bytedance.ttgame.sdk.module.utils;

public class CertDateInvalidUtlis {

    /** Whether a TLS failure message says the certificate is expired or not yet valid (device clock). */
    public static boolean isCertDateInvalid(String message) {
        return message != null && (message.contains("CertificateExpiredException")
                || message.contains("CertificateNotYetValidException"));
    }
}
