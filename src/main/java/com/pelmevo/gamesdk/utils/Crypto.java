/*
 * Encrypts and decrypts stored passwords with AES in CBC mode with PKCS5 padding and Base64 text.
 * Both public methods build a fresh Cipher through cipher(mode), so no cipher state is shared
 * between calls. Any failure makes them return null instead of throwing.
 */
package com.pelmevo.gamesdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地保存密码的加解密（AES + Base64）
 */
public class Crypto {
    /**
     * The same UTF-8 bytes serve as both the AES key and the CBC IV. The IV must be 16 bytes, so
     * the string's length is fixed.
     */
    private static final String KEY = "pelmevo.trl.sdk!";

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }

    /**
     * Encrypts the UTF-8 bytes of the input and Base64-encodes them on one line. A null input
     * throws inside the try and returns null. decrypt(encrypt(s)) returns s.
     */
    public static String encrypt(String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reverses encrypt. Bad Base64, a wrong key or broken padding all throw inside the try and
     * make the result null, so callers must check for null.
     */
    public static String decrypt(String cipherText) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
