// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: a message id made from a text (hex of its MD5).
package com.unicom.xiaowo.account.shield.helper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MsgIdEncoder {

    public static String encode(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
