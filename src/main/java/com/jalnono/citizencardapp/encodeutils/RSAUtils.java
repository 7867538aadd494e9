/*
 * Loads RSA keys from Base64 text and encrypts or decrypts with PKCS#1 v1.5 padding. encryptData
 * and decrypt catch errors and return null or an empty string, while encrypt2ByPublicKey and
 * decrypt2 throw them. hexStringToBytes turns hex text into bytes and is also what
 * DES3Utils.HexString2Bytes calls.
 */
package com.jalnono.citizencardapp.encodeutils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA（PKCS1 填充；公钥 X.509、私钥 PKCS8，均为 Base64）
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        // Whitespace is removed first, so keys pasted with line breaks or spaces still decode.
        byte[] buffer = Base64Utils.decode(publicKey.replaceAll("\\s", ""));
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(buffer));
    }

    public static PrivateKey loadPrivateKey(String privateKey) throws Exception {
        byte[] buffer = Base64Utils.decode(privateKey.replaceAll("\\s", ""));
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(buffer));
    }

    /**
     * 公钥加密
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With PKCS#1 padding, one doFinal takes at most the key size in bytes minus 11, e.g.
            // 117 bytes for a 1024-bit key; longer data fails and this method returns null.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公钥加密，返回 Base64
     */
    public static String encrypt2ByPublicKey(byte[] data, String publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey(publicKey));
        return Base64Utils.encode(cipher.doFinal(data));
    }

    /**
     * 私钥解密
     */
    public static String decrypt(String privateKey, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, loadPrivateKey(privateKey));
            // The plaintext bytes are read as UTF-8; on failure the empty string returned looks
            // the same as an encrypted empty string.
            return new String(cipher.doFinal(data), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 私钥解密 Base64 密文
     */
    public static String decrypt2(String data, String privateKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, loadPrivateKey(privateKey));
        return new String(cipher.doFinal(Base64Utils.decode(data)), "UTF-8");
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return new byte[0];
        }
        hex = hex.toUpperCase();
        // Integer division drops an odd trailing digit: "ABC" gives len 1 and a single byte 0xAB.
        int len = hex.length() / 2;
        byte[] d = new byte[len];
        for (int i = 0; i < len; i++) {
            // Each pair is parsed base 16 and narrowed to a byte, so "FF" (255) becomes -1; a
            // non-hex character throws NumberFormatException.
            d[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return d;
    }

    public static byte[] HexString2Bytes(String hex) {
        return hexStringToBytes(hex);
    }
}
