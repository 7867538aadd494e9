/*
 * Hashes the UTF-8 bytes of the given text with SHA-256 and returns the digest as lower-case hex.
 * Any exception, including a null input, gives "".
 */
package com.jalnono.citizencardapp.utils;

import java.security.MessageDigest;

/**
 * 社保网页的访问令牌：对“密钥+请求时间”求 SHA-256，得到小写十六进制文本。
 */
public class ToolSecurityHMACSHA256 {

    public static String getToken(String data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff and printing with %02x keeps the leading zero, so byte 0x0A
                // gives "0a" and the result is always 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
