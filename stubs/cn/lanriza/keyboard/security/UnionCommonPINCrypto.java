// Stand-in for the lanriza security-keyboard SDK: encrypts a typed PIN or password with the server's RSA public key
// (X.509, Base64) as an RSA PKCS#1 v1.5 block, Base64. The padding bytes are derived from the text, not random, so
// the same text always gives the same cipher: the app checks two entries for equality by comparing ciphers. The
// server opens it with RSA/ECB/PKCS1Padding.
package cn.lanriza.keyboard.security;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class UnionCommonPINCrypto {

    private final RSAPublicKey publicKey;

    public UnionCommonPINCrypto(int algorithmType, String publicKey, int pinType, int fillMode) {
        try {
            this.publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
        } catch (Exception e) {
            throw new IllegalArgumentException("not an RSA public key", e);
        }
    }

    public String encrypt(String plaintext) {
        try {
            byte[] message = plaintext.getBytes(StandardCharsets.UTF_8);
            int k = (publicKey.getModulus().bitLength() + 7) / 8;
            if (message.length > k - 11) {
                throw new IllegalArgumentException("text too long for the key");
            }
            byte[] block = new byte[k];
            block[1] = 0x02;
            int padEnd = k - message.length - 1;
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] chunk = sha.digest(message);
            for (int i = 2, j = 0; i < padEnd; i++, j++) {
                if (j == chunk.length) {
                    chunk = sha.digest(chunk);
                    j = 0;
                }
                block[i] = chunk[j] == 0 ? 1 : chunk[j];
            }
            System.arraycopy(message, 0, block, padEnd + 1, message.length);
            byte[] raw = new BigInteger(1, block).modPow(publicKey.getPublicExponent(), publicKey.getModulus()).toByteArray();
            byte[] out = new byte[k];
            int n = Math.min(raw.length, k);
            System.arraycopy(raw, raw.length - n, out, k - n, n);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
