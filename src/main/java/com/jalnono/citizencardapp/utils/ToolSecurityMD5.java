/*
 * Produces lowercase hex MD5 digests and builds request signatures by hashing a key, the caller's
 * string and a secret key joined in that order. The two sign methods differ only in which key pair
 * they use.
 */
package com.jalnono.citizencardapp.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ToolSecurityMD5 {
    private static final String appKey = "YOUR_APP_KEY";
    private static final String secretKey = "YOUR_SECRET_KEY";

    /**
     * 将字符串转换为MD5
     *
     * @param val
     * @return
     */
    public static String getMd5(String val) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // that charset. A null val throws NullPointerException.
            md5.update(val.getBytes());
            byte[] m = md5.digest();// 加密
            return getString(m);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Callers get null only when the runtime lacks an MD5 provider.
            return null;
        }

    }

    /**
     * 将byte类型数据转换为String类型
     *
     * @param b
     * @return
     */
    private static String getString(byte[] b) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < b.length; i++) {
            // Java bytes are signed, so negative values are shifted into the range 0 to 255. A
            // byte of -23 becomes 233 and then "e9", and 5 becomes "05" through the leading zero,
            // so the 16-byte digest always gives 32 characters.
            int a = b[i];
            if (a < 0) {
                a += 256;
            }
            if (a < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(a));
        }
        return sb.toString();
    }

    /**
     * 这里将appkey和secretKey引入获取md5加密，获得sign值
     *
     * @return
     */
    public static String getSign(String jsonMd5) {
        // The order appKey + input + secretKey is part of the signature: swapping the pieces gives
        // a different digest.
        return getMd5(appKey + jsonMd5 + secretKey);
    }


    /**
     * 使用另一组约定的KEY获取签名
     *
     * @param jsonMd5
     * @return
     */

    public static String getpSign(String jsonMd5) {
        // These locals hide the static fields of the same names for this method only.
        String appKey = "YOUR_P_APP_KEY";
        String secretKey = "YOUR_P_SECRET_KEY";
        return getMd5(appKey + jsonMd5 + secretKey);
    }

    /**
     * Prints the signature digest for a fixed input to standard output.
     */
    public static void main(String[] args) {
        String ss = appKey + "20170822131811" + secretKey;
        String smd5 = getMd5(ss);
        System.out.println(smd5);
    }
}
