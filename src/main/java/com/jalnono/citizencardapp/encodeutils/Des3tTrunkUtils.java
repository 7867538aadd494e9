/*
 * Collects independent cipher and hex helpers. encryptMode and decryptMode run DESede CBC with
 * PKCS5 padding on raw bytes with a caller-given key and IV. encrypt3DES uses the provider's
 * default DESede transformation with no IV. decrypt2 and des3EncodeCBC encrypt and return text
 * built by StringUtils.byteArrayToHexString. decrypt runs single DES CBC on Base64 input with the
 * fixed IV_PARAMETER. The methods share only constant strings, keep no state and need no call
 * order, and byte2Hex, encodeHex and decodeHex convert between bytes and hex apart from the
 * ciphers.
 */
package com.jalnono.citizencardapp.encodeutils;

import android.util.Base64;

import com.jalnono.citizencardapp.utils.StringUtils;

import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Des3tTrunkUtils {

    private final static String CHARSET = "utf-8";
    /**
     * Eight ASCII characters, giving the 8-byte IV that DES CBC requires; read by decrypt2 and
     * decrypt.
     */
    private final static String IV_PARAMETER = "01234567";//加密算法的参数接口，IvParameterSpec是它的一个实现
    private static final String ALGORITHM = "DES";//定义 加密算法,可用 DES,DESede,Blowfish
    /**
     * Full single-DES transformation, used only by decrypt; ALGORITHM above is the bare
     * key-factory name paired with it in generateKey.
     */
    private static final String Algorithm = "DES/CBC/PKCS5Padding";
    /**
     * Key-factory name for encryptMode and decryptMode, which append "/CBC/PKCS5Padding" to it to
     * form their cipher transformation.
     */
    private static final String ENCRYPTION_MANNER = "DESede";    // 定义 加密算法,可用 DES,DESede,Blowfish

    /**
     * 加密算法
     *
     * @param iv        向量
     * @param secretKey 密钥
     * @param str       需要加密内容
     * @return
     */
    public static byte[] encryptMode(String iv, String secretKey, String str) {
        try {
            //secretKey 要生成密钥的种子 ；iv 加密算法的参数接口
            byte[] keyb = secretKey.getBytes();
            byte[] ivb = iv.getBytes();
            IvParameterSpec zeroIv = new IvParameterSpec(ivb);//实例化加密算法的参数接口
            // Key bytes come from the platform default charset; DESedeKeySpec uses the first 24
            // and throws InvalidKeyException if there are fewer, which the catch below turns into
            // null.
            DESedeKeySpec spec = new DESedeKeySpec(keyb);//实例化DES密钥规则
            SecretKey secretKey2 = SecretKeyFactory.getInstance(ENCRYPTION_MANNER).generateSecret(spec);
            // 获取密钥工厂,生成SecretKey对象
            Cipher cipher = Cipher.getInstance(ENCRYPTION_MANNER + "/CBC/PKCS5Padding");//得到加密/解密器Cipher
            // 设置工作模式为加密模式，给出密钥和加密算法的参数接口
            cipher.init(Cipher.ENCRYPT_MODE, secretKey2, zeroIv);
            // 调用加密或解密功能
            return cipher.doFinal(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception, such as a short key, an IV that is not 8 bytes, or a missing algorithm,
        // is printed and ends here, so callers must check for null.
        return null;
    }

    /**
     * 解密算法
     *
     * @param iv          向量
     * @param secretKey   密钥
     * @param encryptData 需要解密内容
     * @return
     */
    public static byte[] decryptMode(String iv,String secretKey,byte[] encryptData) {
        try {
            //secretKey 要生成密钥的种子 iv 解密算法的参数接口
            byte[] keyb = secretKey.getBytes();
            byte[] ivb = iv.getBytes();
            IvParameterSpec zeroIv = new IvParameterSpec(ivb);
            SecureRandom sr = new SecureRandom();
            DESedeKeySpec spec = new DESedeKeySpec(keyb);//实例化DES密钥规则
            SecretKey secretKey2 = SecretKeyFactory.getInstance(ENCRYPTION_MANNER).generateSecret(spec); // 获取密钥工厂
            Cipher cipher = Cipher.getInstance(ENCRYPTION_MANNER + "/CBC/PKCS5Padding");//得到加密/解密器Cipher
            cipher.init(Cipher.DECRYPT_MODE, secretKey2, zeroIv);// 设置工作模式为解密模式，给出密钥和加密算法的参数接口
            // A wrong key, IV or corrupted input usually throws BadPaddingException here, and the
            // catch blocks below turn that into a null result.
            return cipher.doFinal(encryptData); // 调用加密或解密功能
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     *字节数组转为以冒号分隔的大写十六进制
     *return 字符串
     * */
    public static String byte2Hex(byte[] bytes) {
        String hex = "";
        for(int i = 0; i<bytes.length;i++) {
            // Masking with 255 gives the unsigned value 0-255, so byte -1 becomes "ff" rather than
            // the sign-extended "ffffffff".
            String byteHex = Integer.toHexString(bytes[i] & 255);
            if(byteHex.length() == 1) {
                hex += "0"+byteHex;
            } else {
                hex += byteHex;
            }
            // Colons go only between bytes: {0x0A, (byte) 0xFF} gives "0A:FF", and an empty array
            // gives "".
            if(i < bytes.length-1) {
                hex+=":";
            }
        }
        return hex.toUpperCase();
    }




    /**
     * Produces lowercase hex, two digits per byte, with no separators; {0x0A, (byte) 0xFF} gives
     * "0aff".
     */
    public final static String encodeHex(byte[] bytes) {
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        int i;

        for (i = 0; i < bytes.length; i++) {
            // Long.toString yields a single digit for values below 0x10, so this leading "0" keeps
            // every byte at exactly two characters.
            if (((int) bytes[i] & 0xff) < 0x10)
                buf.append("0");
            buf.append(Long.toString((int) bytes[i] & 0xff, 16));
        }

        return buf.toString();
    }

    /**
     * Expects an even count of lowercase hex digits. With an odd length, the last pass reads
     * chars[i + 1] past the end and throws ArrayIndexOutOfBoundsException.
     */
    public final static byte[] decodeHex(String hex) {
        char[] chars = hex.toCharArray();
        byte[] bytes = new byte[chars.length / 2];
        byte byteOne;
        byte byteTwo;
        for (int i = 0; i < chars.length; i += 2) {
            byteOne = hexCharToByte(chars[i]);
            byteTwo  = hexCharToByte(chars[i + 1]);
            // The high nibble is shifted left 4 and ORed with the low one: 'a','f' gives 0xa0 |
            // 0x0f = 0xaf, stored at index i/2.
            bytes[i/2] = (byte) ((byteOne << 4) | byteTwo);
        }
        return bytes;
    }

    /**
     * Maps only '0'-'9' and lowercase 'a'-'f'; any other character, uppercase hex letters
     * included, falls through to 0.
     */
    private final static byte hexCharToByte(char ch) {
        switch (ch) {
            case '0':
                return 0x00;
            case '1':
                return 0x01;
            case '2':
                return 0x02;
            case '3':
                return 0x03;
            case '4':
                return 0x04;
            case '5':
                return 0x05;
            case '6':
                return 0x06;
            case '7':
                return 0x07;
            case '8':
                return 0x08;
            case '9':
                return 0x09;
            case 'a':
                return (byte) 0x0a;
            case 'b':
                return (byte) 0x0b;
            case 'c':
                return (byte) 0x0c;
            case 'd':
                return (byte) 0x0d;
            case 'e':
                return (byte) 0x0e;
            case 'f':
                return (byte) 0x0f;
        }
        return 0;
    }
    /**
     * 3DES加密
     *
     * @param encryptCont
     * @param key
     * @return
     * @throws Exception
     */
    public static String encrypt3DES(byte[] encryptCont, byte[] key) throws Exception {
        SecretKey desKey = new SecretKeySpec(key, "DESede");
        // The bare name "DESede" leaves mode and padding to the provider default, so init below is
        // given no IV.
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, desKey);
        byte[] cipherByte = cipher.doFinal(encryptCont);
        // ISO-8859-1 maps each byte to one char of the same value, so getBytes("ISO-8859-1")
        // recovers the exact ciphertext bytes.
        return new String(cipherByte, "ISO-8859-1");
    }

    //加密
    public static String decrypt2(String str, String password) throws Exception {
        byte[] bytes = str.getBytes();
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        IvParameterSpec zeroIv = new IvParameterSpec(IV_PARAMETER.getBytes());
        // DESKeySpec takes the first 8 bytes of the password in the default charset and throws
        // InvalidKeyException if there are fewer.
        DESKeySpec dkey = new DESKeySpec(password.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        javax.crypto.SecretKey securekey = keyFactory.generateSecret(dkey);
        // Runs in encrypt mode: single DES CBC with the fixed IV_PARAMETER over the
        // default-charset bytes of str.
        cipher.init(Cipher.ENCRYPT_MODE, securekey, zeroIv);
        byte[] cipherByte = cipher.doFinal(bytes);

        return StringUtils.byteArrayToHexString(cipherByte);
    }

    /**
     * 3DES加密(CBC)
     * @param key   密钥(24字节)
     * @param iv    向量
     * @param paintext  明文(ASCII码或16进制)
     * @return
     * @throws Exception
     */
    public static String des3EncodeCBC(byte[] key, byte[] iv, byte[] paintext) throws Exception {
        // key needs at least 24 bytes, of which DESedeKeySpec uses the first 24; iv must be 8
        // bytes or init throws.
        DESedeKeySpec spec = new DESedeKeySpec(key);//实例化DES密钥规则
        SecretKey deskey = SecretKeyFactory.getInstance("DESede").generateSecret(spec);
        //--通过密钥和算法获得加密解密对象--
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(iv));//设置工作模式为加密模式，给出密钥和向量
        byte[] byteFina = cipher.doFinal(paintext);
        return StringUtils.byteArrayToHexString(byteFina);
    }

    /**
     * 根据指定的密码字符串来生成密钥
     *
     * @param passwordStr 密码字符串
     * @return 生成的密钥
     * @throws Exception
     */
    private static Key generateKey(String passwordStr) throws Exception {
        // The password is encoded as UTF-8 and DESKeySpec keeps its first 8 bytes as the DES key.
        DESKeySpec deskey = new DESKeySpec(passwordStr.getBytes(CHARSET));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);

        return keyFactory.generateSecret(deskey);
    }

    /**
     * DES解密
     *
     * @param passwordStr 密码字符串
     * @param encryData   加密数据
     * @return 解密后的数据
     */
    public static String decrypt(String passwordStr, String encryData) {

        // Null keys and keys under 8 chars throw instead of reaching the cipher; for ASCII keys
        // this matches DESKeySpec's 8-byte minimum.
        if (null == passwordStr || passwordStr.length() < 8) {
            throw new RuntimeException("加密失败，key不能小于8位");
        }
        if (null == encryData) {
            // Null data returns null without building a key or cipher.
            return null;
        }
        try {
            Key key = generateKey(passwordStr);//生成密钥
            Cipher deCipher = Cipher.getInstance(Algorithm); //获取密码Cipher对象
            IvParameterSpec zeroIv = new IvParameterSpec(IV_PARAMETER.getBytes("utf-8"));
            deCipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            // The input's UTF-8 bytes are Base64-decoded with android.util.Base64 DEFAULT flags,
            // then decrypted, and the plaintext is read as UTF-8.
            byte[] pasByte = deCipher.doFinal(Base64.decode(encryData.getBytes("utf-8"), Base64.DEFAULT));
            return new String(pasByte, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the input text comes back unchanged, so a failed decryption yields
            // the ciphertext string rather than null or an exception.
            return encryData;
        }
    }

}
