package com.bytedance.ttgame.channel.utils.pay;

import android.util.Base64;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pay messages shared with the SDK's server: AES-GCM under the app's key (SHA-256 of "gsdk_pay:" and
 * the app id), Base64 of the 12-byte nonce followed by the sealed bytes.
 */
public final class CryptUtils {

    private static final int NONCE = 12;

    private CryptUtils() {
    }

    /** The parameters as JSON text, sealed; null when they cannot be. */
    public static String encodeAndEncryptParameters(JSONObject params) {
        try {
            byte[] nonce = new byte[NONCE];
            new SecureRandom().nextBytes(nonce);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(params.toString().getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(nonce, NONCE + sealed.length);
            System.arraycopy(sealed, 0, out, NONCE, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** The opened message; empty when it is not one sealed under the app's key. */
    public static byte[] decodeAndDecrypt(String message) {
        try {
            byte[] in = Base64.decode(message, Base64.NO_WRAP);
            return cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, NONCE)).doFinal(in, NONCE, in.length - NONCE);
        } catch (GeneralSecurityException | RuntimeException e) {
            return new byte[0];
        }
    }

    private static Cipher cipher(int mode, byte[] nonce) throws GeneralSecurityException {
        SdkConfig config = SdkCoreData.getInstance().config;
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest(("gsdk_pay:" + (config == null ? "" : config.appId)).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }
}
