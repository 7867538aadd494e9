/*
 * Provides Triple-DES (DESede) in CBC mode with PKCS5 padding. encrypt3DES turns UTF-8 text into
 * Base64 ciphertext, and ees3DecodeECB reverses that from Base64 back to raw bytes. decryptByDES3
 * wraps decryption with a fixed IV and reads the bytes as UTF-8. Both directions build their key
 * through generateKey, so each side must use the same key string and IV. generateString separately
 * produces random uppercase alphanumeric text.
 */
package com.jalnono.citizencardapp.encodeutils;

import cn.lanriza.utils.Base64;

import java.security.Key;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * des加密工具类
 */

public class Des3RUtils {



    private static final String CHARSET = "utf-8";

    private static final String Algorithm = "DESede";
    private static final String CIPHER_ALGORITHM = "DESede/CBC/PKCS5Padding";


    public final static String NUMBERCHAR = "0123456789";
    public final static String LETTERCHAR = "abcdefghijkllmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public final static String ALLCHAR    = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static String generateString(int length) {
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(ALLCHAR.charAt(random.nextInt(ALLCHAR.length())));
        }
        // Uppercasing folds the lowercase letters of ALLCHAR onto their capitals, so the output
        // holds only digits and A-Z; length 0 gives an empty string.
        return sb.toString().toUpperCase();
    }

    /**
     * 根据字符串密钥获取密匙
     * @param secretKey
     * @return
     * @throws Exception
     */
    private static Key generateKey( String secretKey) throws Exception {
        // DESedeKeySpec takes the first 24 bytes of the key string in the platform default
        // charset. It throws InvalidKeyException if fewer are available and ignores any extra
        // bytes.
        DESedeKeySpec keySpec = new DESedeKeySpec(secretKey.getBytes());
        return SecretKeyFactory.getInstance(Algorithm).generateSecret(keySpec);
    }

    /**
     * des3加密
     * @param content 需要加密的内容
     * @param secretkey 密钥指定24位
     * @param iv
     * @return
     * @throws Exception
     */
    public  static String encrypt3DES(String content, String secretkey, String iv) throws Exception {
        Key key = generateKey(secretkey);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        // The IV string's bytes must be exactly 8 long for DESede CBC, or init throws
        // InvalidAlgorithmParameterException.
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
        byte[] result = cipher.doFinal(content.getBytes(CHARSET));
        return  new String(Base64.getEncoder().encode(result));
    }

    /**
     * 解密3des
     * @param secretData 需要解密的内容
     * @param secretkey 密钥指定24位
     * @param iv
     * @return
     * @throws Exception
     */
    public static byte[] ees3DecodeECB(String secretData, String secretkey, String iv) throws Exception {
        Key deskey = generateKey(secretkey);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, deskey,new IvParameterSpec(iv.getBytes()));
        // Returns raw plaintext bytes; a wrong key or IV usually surfaces here as
        // BadPaddingException from the padding check.
        return cipher.doFinal(Base64.getDecoder().decode(secretData));
    }

    public  static String decryptByDES3(String cryptData,String key)throws Exception {
        try {

            // The fixed 8-byte IV "12345678" means this only decrypts data that was encrypted with
            // that same IV.
            byte[] bOut2 = ees3DecodeECB(cryptData,key,"12345678");
            return new String(bOut2, CHARSET);
        } catch (Exception e) {
            throw e;
        }
    }
}
