package com.tallalia.rfid.utils.encryption;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the SINGNINFO signature header: the text AES-encrypted, Base64 without line breaks.
 */
public class AESUtils {
    /**
     * The key of the real backend is not in the code and cannot be derived; this is a constant
     * key chosen for this build (16 bytes, AES-128). A server checking the signature must use it.
     */
    private static final String KEY = "TallaliaRfidKey1";
    /**
     * ECB with PKCS5 padding rounds the output up to the next 16 bytes: 10 bytes give 16 and 16
     * give 32. The same text always gives the same signature.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Never throws (callers don't catch): returns "" when the cipher fails.
     */
    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF8), "AES"));
            byte[] out = cipher.doFinal((plain == null ? "" : plain).getBytes(UTF8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("AESUtils", "encrypt failed", e);
            return "";
        }
    }
}
