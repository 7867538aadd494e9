/*
 * Holds one random 24-character key, created when the class loads, and uses it for 3DES work
 * through DES3Utils. en3des encodes the text with Base64Utils, pads it with zero bytes to a
 * multiple of 8, encrypts it and Base64-encodes the result. de3des decrypts hex input with this
 * key or a given one. enRSA encrypts the key itself under the embedded RSA public key through
 * RSAUtils and returns it as Base64. deRSA decrypts hex input with a caller-supplied Key.
 */
package com.jalnono.citizencardapp.encodeutils;

import android.content.Context;
import android.content.res.Resources;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

/*********
 *
 * 密码加密相关
 * *******/
public class PswUntils {
    //3des秘钥
    public  static String key = getRandomString(24);

    //RSA公钥
    private static String PUCLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC10LovLrYxd3eOvjXHwjVo5O7WECKAWoQZKdORMRP96yXy141K+txhIbUMC3We9wfskPx3ncewV4u4O8+0grlTnlUSxlmCHLmV5ISamJ5AgcaRsFv2tXrvDaRlENU0JNiOn6A3Au38vZycmpIEcm57UkvDjgYppCE8vL9koqsDgQIDAQAB";

    /***
     *
     * 3des 加密得到base64字符串加密后再base64后得到最终秘文
     *@param data明文
     * @return
     * *****/
    public static String en3des(String data)
    {
        String str = null;
        try {

            // The plaintext is first encoded with Base64Utils, and the UTF-8 bytes of that text
            // are what gets padded and encrypted.
            byte[] res = Base64Utils.encode(data.getBytes()).getBytes("UTF-8");
            if (res.length%8 !=0){          //非8倍整数的字符串,填充0字符,使其成为8倍整数
                // A 13-byte result gives 13 % 8 = 5, so num = 3 zero bytes bring it to 16; exact
                // multiples of 8 get no padding.
                int num = 8 - res.length%8;
                for (int i = 0; i < num; i++) {

                    // Each pass copies the array one byte longer; Arrays.copyOf fills the new slot
                    // with 0.
                    res = Arrays.copyOf(res,res.length+1);
                    res[res.length-1] = 0x00;
                }
            }
            // Encrypts with the shared static key; if anything throws, str stays null and null is
            // returned.
            str = Base64Utils.encode(DES3Utils.des3EncodeECB(res,key));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /****
     * 以key解密秘文
     *
     * @param secretData
     * @return
     *****/

    public static String de3des(String secretData)
    {
        String str = null;
        try {
            // Expects hex text, converted by DES3Utils.HexString2Bytes, and reads the decrypted
            // bytes in the platform default charset; returns null on any exception.
            byte[] bOut = DES3Utils.ees3DecodeECB(DES3Utils.HexString2Bytes(secretData),key);
            str =  new String(bOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


    /****
     * 以key解密秘文
     *
     * @param secretData
     * @return
     *****/

    public static String de3des(String secretData,String mykey)
    {
        String str = null;
        try {
            // Same as the one-argument form, but decrypts with the caller's key instead of the
            // shared static one.
            byte[] bOut = DES3Utils.ees3DecodeECB(DES3Utils.HexString2Bytes(secretData),mykey);
            str =  new String(bOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /****
     * 以RSA公钥加密秘钥
     *
     * @return
     *****/
    public static String enRSA(Context context)
    {
        String str = null;
        try {
            PublicKey publicKey = RSAUtils.loadPublicKey(PUCLIC_KEY);
            // Encrypts the shared 3DES key's bytes with the public key parsed from PUCLIC_KEY and
            // Base64-encodes the result; returns null on any exception.
            str = Base64Utils.encode(RSAUtils.encryptData(key.getBytes(),publicKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /****
     * 以key解密秘文
     * @param secret 密钥
     * @param secretData
     * @return
     *****/

    public static String deRSA(Key secret,String  secretData)
    {
        // Nothing is caught here, so an exception from the hex conversion or decryption reaches
        // the caller; the bytes are read in the default charset.
        byte[] bOut = DES3Utils.decryptMode(RSAUtils.HexString2Bytes(secretData),secret);
        return new String(bOut);
    }
    public static Resources getResources(Context context)
    {
        return context.getResources();
    }

    /**
     * 获取一定长度的随机字符串
     * @param length 指定字符串长度
     * @return 一定长度的字符串
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        // SecureRandom picks each character uniformly from 36 lowercase letters and digits, so
        // length 24 gives the 24 ASCII bytes a DESede key needs.
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
