/*
 * Runs Triple DES in ECB mode with no padding, taking the key as text: toKey turns its UTF-8 bytes
 * into a DESede key, des3EncodeECB encrypts with it, and ees3DecodeECB builds the same key and
 * decrypts through decryptMode.
 */
package com.jalnono.citizencardapp.encodeutils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES（ECB，无填充，数据长度为8的倍数）
 */
public class DES3Utils {

    private static Key toKey(String key) throws Exception {
        // DESedeKeySpec uses the first 24 bytes and throws if there are fewer, so the key text
        // must encode to at least 24 UTF-8 bytes, e.g. 24 ASCII characters.
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes("UTF-8"));
        return SecretKeyFactory.getInstance("DESede").generateSecret(spec);
    }

    public static byte[] des3EncodeECB(byte[] data, String key) throws Exception {
        // With NoPadding, doFinal throws unless the data length is a multiple of 8, and here that
        // exception reaches the caller.
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, toKey(key));
        return cipher.doFinal(data);
    }

    public static byte[] ees3DecodeECB(byte[] data, String key) throws Exception {
        return decryptMode(data, toKey(key));
    }

    /**
     * Errors are caught and an empty array is returned, so an empty result means either empty
     * input or a failed decrypt.
     */
    public static byte[] decryptMode(byte[] data, Key key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public static byte[] HexString2Bytes(String hex) {
        return RSAUtils.hexStringToBytes(hex);
    }
}
