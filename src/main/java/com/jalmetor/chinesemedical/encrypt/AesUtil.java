/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, using a fixed key and IV
 * taken from string constants. The ciphertext travels as single-line Base64. encrypt and
 * desEncrypt are inverses: text sent through one comes back through the other.
 */
package com.jalmetor.chinesemedical.encrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request/reply encoding of the app's protocol: AES/CBC/PKCS5Padding, Base64 text.
 */
public class AesUtil {

    /**
     * Sixteen characters, so their UTF-8 bytes form a 128-bit key. The IV below is also 16 bytes,
     * the one block that CBC needs.
     */
    private static final String KEY = "jalmetor2017tcmk";
    private static final String IV = "jalmetor2017tcmv";

    public static String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        // Padding rounds up to a whole 16-byte block. Five bytes of text become 16 bytes, which
        // Base64 turns into 24 characters with no line breaks. Empty text still produces one full
        // block.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String desEncrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
        // DEFAULT decoding also accepts Base64 that contains line breaks. A wrong key or IV, or
        // damaged data, normally fails the padding check and throws, and the exception reaches the
        // caller.
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
