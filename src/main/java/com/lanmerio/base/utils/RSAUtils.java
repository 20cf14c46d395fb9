package com.lanmerio.base.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of values sent to the API (the login password). Encrypts with the public half of
 * the server's key pair, RSA/ECB/PKCS1Padding, and returns the cipher text as Base64 without line
 * breaks.
 */
public class RSAUtils {

    /** X.509 encoded public key (1024 bit), Base64. */
    private static final String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEvy72QJ1U6Hd2RP1SWcHseWeO/piFvLRhuJr8nAlzSzDQMYmt/5wUFJ1HB5rdCHJzXb+6Ik14t2g5+qJBl+77x8z7+74ODsxId6EQYc7TId7+nnJ6PmoCP6XJbcGcbzLEfLpTCxbjChmSMStB1HXd7JIDpqtyfPgdl6a36fdrZwIDAQAB";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts the UTF-8 bytes of data with the default public key.
     *
     * @return Base64 (NO_WRAP) of the cipher text
     */
    public static String encryptBase64Default(String data) {
        try {
            byte[] keyBytes = Base64.decode(DEFAULT_PUBLIC_KEY, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
