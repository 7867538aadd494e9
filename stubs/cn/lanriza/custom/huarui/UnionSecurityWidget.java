// Stand-in for the lanriza security SDK's digital envelope (cn.lanriza.custom.huarui), which no registry serves:
// a fresh AES-128 key encrypts the text (AES/ECB/PKCS5Padding, Base64: MessageCipher) and the server's RSA public
// key (X.509, Base64) encrypts that key (RSA/ECB/PKCS1Padding, Base64: KeyCipher).
package cn.lanriza.custom.huarui;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UnionSecurityWidget {

    public static Map<String, String> getRSAEnvelope(String data, String publicKey) {
        try {
            byte[] key = new byte[16];
            new SecureRandom().nextBytes(key);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] message = aes.doFinal(data.getBytes(StandardCharsets.UTF_8));
            PublicKey rsaKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, rsaKey);
            Map<String, String> envelope = new HashMap<>();
            envelope.put("KeyCipher", Base64.getEncoder().encodeToString(rsa.doFinal(key)));
            envelope.put("MessageCipher", Base64.getEncoder().encodeToString(message));
            return envelope;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
