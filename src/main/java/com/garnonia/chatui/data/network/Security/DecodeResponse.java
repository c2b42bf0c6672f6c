package com.garnonia.chatui.data.network.Security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns an encoded answer of the support API back into text. Both directions use AES-CBC keyed by
 * SHA-256 of the request's salt and the parent device id; the encoded form is Base64 of the
 * 16-byte IV followed by the cipher text.
 */
public final class DecodeResponse {

    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    static final int IV_LENGTH = 16;

    private DecodeResponse() {
    }

    /**
     * @return the plain text, or SECURITY_LOCAL_ERROR when the body is not an answer to this
     * salt and device id
     */
    public static String decode(String body, String salt, String deviceId) {
        try {
            byte[] data = Base64.decode(body.trim(), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(salt, deviceId), new IvParameterSpec(data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "SECURITY_LOCAL_ERROR";
        }
    }

    static SecretKeySpec key(String salt, String deviceId) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((salt + deviceId).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
