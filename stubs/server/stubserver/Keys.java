// Stand-in for the citizen-card server's cryptography: its one test RSA key pair (stubs/testkey.properties),
// the 3DES field decryption that matches the app's PswUntils.en3des, and the login nonce reply.
package stubserver;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class Keys {
    private final PublicKey publicKey;
    private final PrivateKey privateKey;

    Keys(String file) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            p.load(in);
        }
        KeyFactory kf = KeyFactory.getInstance("RSA");
        publicKey = kf.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(p.getProperty("public").trim())));
        privateKey = kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(p.getProperty("private").trim())));
    }

    /** hex(RSA(public, text)): what the app decrypts with its private key to check the login nonce. */
    String encryptNonce(String nonce) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, publicKey);
        StringBuilder sb = new StringBuilder();
        for (byte b : c.doFinal(nonce.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    byte[] rsaDecrypt(byte[] data) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, privateKey);
        return c.doFinal(data);
    }

    /** The request's sign_key: Base64(RSA(public, 3DES key)), sent by the app's BaseResponsably. */
    String fieldKey(String signKey) {
        if (signKey == null || signKey.isEmpty()) {
            return null;
        }
        try {
            return new String(rsaDecrypt(Base64.getMimeDecoder().decode(signKey)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Reverses en3des: Base64 -> 3DES-ECB (zero padded) -> Base64 of the text. Gives the value itself when it is no such cipher. */
    static String de3des(String value, String key) {
        if (value == null || key == null) {
            return value;
        }
        try {
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            byte[] out = c.doFinal(Base64.getDecoder().decode(value));
            int n = out.length;
            while (n > 0 && out[n - 1] == 0) {
                n--;
            }
            return new String(Base64.getDecoder().decode(new String(out, 0, n, StandardCharsets.US_ASCII)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * A password as the app's secure keyboard sends it: plain, RSA(public) in Base64 or hex, or an envelope
     * "KeyCipher_MessageCipher" (RSA-wrapped symmetric key + message). Unwraps what it can.
     */
    String password(String s) {
        for (int depth = 0; s != null && depth < 4; depth++) {
            String next = unwrap(s);
            if (next == null || next.equals(s)) {
                break;
            }
            s = next;
        }
        return s;
    }

    private String unwrap(String s) {
        int us = s.indexOf('_');
        if (us > 0) {
            byte[] k = rsa(s.substring(0, us));
            byte[] m = bytes(s.substring(us + 1));
            if (k != null && m != null) {
                for (String alg : new String[]{"AES/ECB/PKCS5Padding", "DESede/ECB/PKCS5Padding", "AES/CBC/PKCS5Padding"}) {
                    try {
                        Cipher c = Cipher.getInstance(alg);
                        SecretKeySpec spec = new SecretKeySpec(k, alg.substring(0, alg.indexOf('/')));
                        if (alg.contains("CBC")) {
                            c.init(Cipher.DECRYPT_MODE, spec, new javax.crypto.spec.IvParameterSpec(new byte[16]));
                        } else {
                            c.init(Cipher.DECRYPT_MODE, spec);
                        }
                        return new String(c.doFinal(m), StandardCharsets.UTF_8);
                    } catch (Exception e) {
                        // next
                    }
                }
            }
        }
        byte[] plain = rsa(s);
        return plain == null ? s : new String(plain, StandardCharsets.UTF_8);
    }

    private byte[] rsa(String s) {
        byte[] b = bytes(s);
        if (b == null || b.length != 128) {
            return null;
        }
        try {
            return rsaDecrypt(b);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] bytes(String s) {
        if (s.matches("[0-9A-Fa-f]+") && s.length() % 2 == 0) {
            byte[] d = new byte[s.length() / 2];
            for (int i = 0; i < d.length; i++) {
                d[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
            }
            return d;
        }
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
