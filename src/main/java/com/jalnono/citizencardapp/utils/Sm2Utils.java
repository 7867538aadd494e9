/*
 * Wraps BouncyCastle's SM2 on the sm2p256v1 curve. It covers key generation through both the
 * lightweight API and JCE, hex export and import of keys, signing and verification with a user ID,
 * conversion between DER and 64-byte r||s signatures, and encryption. The static block registers
 * the BC provider and builds one set of domain parameters. Key generation, key import and the
 * engines all share those parameters, so generated and imported keys always match the same curve.
 * The hex helpers decode their input and then delegate to the byte-array methods with the default
 * user ID.
 */
package com.jalnono.citizencardapp.utils;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.ECGenParameterSpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

/**
 * SM2国密算法封装工具类
 * 支持密钥生成、签名验签、加密解密等功能
 * 默认用户ID: "1234567812345678"
 */
public class Sm2Utils {

    // 椭圆曲线参数
    private static final X9ECParameters EC_PARAMETERS;
    
    // 椭圆曲线域参数
    private static final ECDomainParameters DOMAIN_PARAMETERS;
    
    // 默认用户ID
    private static final byte[] DEFAULT_USER_ID;

    static {
        // 注册BouncyCastle提供者
        if (Security.getProvider("BC") == null) {
            // Registration is needed for generateKeyPairJCE, which asks for provider "BC" by name.
            // The null check avoids adding the provider a second time.
            Security.addProvider(new BouncyCastleProvider());
        }
        
        // 初始化SM2曲线参数
        EC_PARAMETERS = GMNamedCurves.getByName("sm2p256v1");
        // These curve, G, N and H values are reused by generateKeyPair and both import methods.
        DOMAIN_PARAMETERS = new ECDomainParameters(
                EC_PARAMETERS.getCurve(),
                EC_PARAMETERS.getG(),
                EC_PARAMETERS.getN(),
                EC_PARAMETERS.getH()
        );
        
        // 默认用户ID
        DEFAULT_USER_ID = "1234567812345678".getBytes();
    }

    // ==================== 密钥生成相关方法 ====================

    /**
     * 生成SM2密钥对
     * @return 密钥对（包含私钥和公钥）
     */
    public static AsymmetricCipherKeyPair generateKeyPair() {
        // A new SecureRandom is created on each call, so every call gives an independent pair of d
        // and Q.
        ECKeyPairGenerator keyGen = new ECKeyPairGenerator();
        ECKeyGenerationParameters keyParams = new ECKeyGenerationParameters(
                DOMAIN_PARAMETERS,
                new SecureRandom()
        );
        keyGen.init(keyParams);
        return keyGen.generateKeyPair();
    }

    /**
     * 使用JCE生成SM2密钥对
     * @return JCE密钥对
     * @throws Exception 密钥生成异常
     */
    public static KeyPair generateKeyPairJCE() throws Exception {
        // Depends on the static block having registered "BC"; without it getInstance throws
        // NoSuchProviderException.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "BC");
        ECGenParameterSpec ecSpec = new ECGenParameterSpec("sm2p256v1");
        keyPairGenerator.initialize(ecSpec, new SecureRandom());
        return keyPairGenerator.generateKeyPair();
    }

    /**
     * 从密钥对导出私钥（十六进制字符串）
     * @param keyPair 密钥对
     * @return 私钥的十六进制字符串
     */
    public static String exportPrivateKeyHex(AsymmetricCipherKeyPair keyPair) {
        ECPrivateKeyParameters privateKey = (ECPrivateKeyParameters) keyPair.getPrivate();
        // toString(16) gives lowercase hex with no zero padding. A d whose top four bits are zero
        // yields 63 characters instead of 64; importPrivateKeyFromHex still parses it.
        return privateKey.getD().toString(16);
    }

    /**
     * 从密钥对导出公钥（十六进制字符串）
     * @param keyPair 密钥对
     * @return 公钥的十六进制字符串
     */
    public static String exportPublicKeyHex(AsymmetricCipherKeyPair keyPair) {
        ECPublicKeyParameters publicKey = (ECPublicKeyParameters) keyPair.getPublic();
        // Uses the uncompressed point form: 0x04, then X and Y at 32 bytes each, for 65 bytes or
        // 130 hex characters.
        return Hex.toHexString(publicKey.getQ().getEncoded(false));
    }

    /**
     * 生成密钥对并导出为大写十六进制字符串
     * @return [0]为私钥，[1]为公钥
     */
    public static String[] exprotKeyPair(){
        // Uppercases both strings and prints only the public key; the private key keeps the
        // unpadded length described for exportPrivateKeyHex.
        AsymmetricCipherKeyPair keyPair = generateKeyPair();
        String privateKeyHex = exportPrivateKeyHex(keyPair);
        String publicKeyHex = exportPublicKeyHex(keyPair);
        System.out.println("公钥(Hex): " + publicKeyHex);
        return new String[]{privateKeyHex.toUpperCase(),publicKeyHex.toUpperCase()};
    }

    /**
     * 从JCE密钥对导出私钥（十六进制字符串）
     * @param keyPair JCE密钥对
     * @return 私钥的十六进制字符串
     */
    public static String exportPrivateKeyHex(KeyPair keyPair) {
        // The casts only succeed for keys produced by the BC provider, as from generateKeyPairJCE.
        BCECPrivateKey privateKey = (BCECPrivateKey) keyPair.getPrivate();
        return privateKey.getD().toString(16);
    }

    /**
     * 从JCE密钥对导出公钥（十六进制字符串）
     * @param keyPair JCE密钥对
     * @return 公钥的十六进制字符串
     */
    public static String exportPublicKeyHex(KeyPair keyPair) {
        BCECPublicKey publicKey = (BCECPublicKey) keyPair.getPublic();
        return Hex.toHexString(publicKey.getQ().getEncoded(false));
    }

    /**
     * 从十六进制字符串导入私钥
     * @param privateKeyHex 私钥的十六进制字符串
     * @return 私钥参数
     */
    public static ECPrivateKeyParameters importPrivateKeyFromHex(String privateKeyHex) {
        // Case-insensitive hex with no prefix; the value is not checked against the curve order
        // here.
        BigInteger d = new BigInteger(privateKeyHex, 16);
        return new ECPrivateKeyParameters(d, DOMAIN_PARAMETERS);
    }

    /**
     * 从十六进制字符串导入公钥
     * @param publicKeyHex 公钥的十六进制字符串
     * @return 公钥参数
     */
    public static ECPublicKeyParameters importPublicKeyFromHex(String publicKeyHex) {
        byte[] publicKeyBytes = Hex.decode(publicKeyHex);
        // Accepts the 65-byte uncompressed form that exportPublicKeyHex produces; bytes that do
        // not decode to a curve point make decodePoint throw.
        ECPoint point = DOMAIN_PARAMETERS.getCurve().decodePoint(publicKeyBytes);
        return new ECPublicKeyParameters(point, DOMAIN_PARAMETERS);
    }

    // ==================== 签名相关方法 ====================

    /**
     * SM2签名（字节数组）
     * @param data 待签名的数据
     * @param keyPair 密钥对
     * @return 签名结果
     */
    public static byte[] sign(byte[] data, AsymmetricCipherKeyPair keyPair) {
        // The signer and the verifier must use the same user ID, because the ID goes into the
        // digest; a mismatch makes verify return false.
        return sign(data, keyPair, DEFAULT_USER_ID);
    }

    /**
     * SM2签名（字节数组，指定用户ID）
     * @param data 待签名的数据
     * @param keyPair 密钥对
     * @param userId 用户ID
     * @return 签名结果
     */
    public static byte[] sign(byte[] data, AsymmetricCipherKeyPair keyPair, byte[] userId) {
        try {
            SM2Signer signer = new SM2Signer();
            ECPrivateKeyParameters privateKey = (ECPrivateKeyParameters) keyPair.getPrivate();
            
            // The ID travels with the key so the signer can fold it into the digest before
            // signing.
            ParametersWithID parameters = new ParametersWithID(privateKey, userId);
            signer.init(true, parameters);
            signer.update(data, 0, data.length);
            
            // Returns a DER SEQUENCE of r and s. A random nonce is used, so signing the same data
            // twice gives different bytes that both verify.
            return signer.generateSignature();
        } catch (Exception e) {
            // Any failure is rethrown unchecked, including a private key of the wrong class, so
            // callers need no checked exception handling.
            throw new RuntimeException("SM2签名失败", e);
        }
    }

    /**
     * SM2签名（十六进制字符串）
     * @param dataHex 待签名的数据（十六进制字符串）
     * @param privateKeyHex 私钥的十六进制字符串
     * @return 签名结果（十六进制字符串）
     */
    public static String signHex(String dataHex, String privateKeyHex) {
        byte[] data = Hex.decode(dataHex);
        ECPrivateKeyParameters privateKey = importPrivateKeyFromHex(privateKeyHex);
        // sign only reads getPrivate, so the public half can be left null here.
        AsymmetricCipherKeyPair keyPair = new AsymmetricCipherKeyPair(null, privateKey);
        byte[] signature = sign(data, keyPair);
        return Hex.toHexString(signature);
    }

    /**
     * SM2签名（返回十六进制字符串）
     * @param data 待签名的数据
     * @param keyPair 密钥对
     * @return 签名结果（十六进制字符串）
     */
    public static String signToHex(byte[] data, AsymmetricCipherKeyPair keyPair) {
        // Lowercase hex of the DER signature, the format getRSFromSignature and verifyHex expect.
        byte[] signature = sign(data, keyPair);
        return Hex.toHexString(signature);
    }

    /**
     * 从DER格式签名中提取r和s值
     * @param signatureHex DER格式的签名（十六进制字符串）
     * @return 包含r和s的数组，[0]为r值，[1]为s值
     */
    public static String[] getRSFromSignature(String signatureHex) {
        // Expects DER input as produced by sign. Each value is zero-padded to 64 hex digits, so an
        // r of 31 bytes (62 digits) gains a leading "00". Values are uppercased.
        try {
            // 解码签名十六进制字符串
            byte[] signatureBytes = Hex.decode(signatureHex);
            
            // 解析ASN.1编码的签名
            ASN1Sequence seq = ASN1Sequence.getInstance(signatureBytes);
            
            // 获取r和s值
            BigInteger r = ASN1Integer.getInstance(seq.getObjectAt(0)).getValue();
            BigInteger s = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue();
            
            // 返回十六进制格式的r和s值
            return new String[]{
                String.format("%064x", r).toUpperCase(),
                String.format("%064x", s).toUpperCase()
            };
            
        } catch (Exception e) {
            throw new RuntimeException("获取签名r和s失败", e);
        }
    }

    // ==================== 验签相关方法 ====================

    /**
     * SM2验签（字节数组）
     * @param data 原始数据
     * @param signature 签名结果
     * @param keyPair 密钥对
     * @return 验签结果
     */
    public static boolean verify(byte[] data, byte[] signature, AsymmetricCipherKeyPair keyPair) {
        // Uses the same default ID as the two-argument sign, so the signatures it produces verify
        // here.
        return verify(data, signature, keyPair, DEFAULT_USER_ID);
    }

    /**
     * SM2验签（字节数组，指定用户ID）
     * @param data 原始数据
     * @param signature 签名结果
     * @param keyPair 密钥对
     * @param userId 用户ID
     * @return 验签结果
     */
    public static boolean verify(byte[] data, byte[] signature, AsymmetricCipherKeyPair keyPair, byte[] userId) {
        // Unlike sign, nothing here is wrapped, so a public key of the wrong class propagates as
        // ClassCastException.
        SM2Signer signer = new SM2Signer();
        ECPublicKeyParameters publicKey = (ECPublicKeyParameters) keyPair.getPublic();
        
        ParametersWithID parameters = new ParametersWithID(publicKey, userId);
        signer.init(false, parameters);
        signer.update(data, 0, data.length);
        
        // Expects DER; a plain 64-byte r||s must go through convertPlainSignatureToDER first.
        return signer.verifySignature(signature);
    }

    /**
     * SM2验签（十六进制字符串）
     * @param dataHex 原始数据（十六进制字符串）
     * @param signatureHex 签名结果（十六进制字符串）
     * @param publicKeyHex 公钥的十六进制字符串
     * @return 验签结果
     */
    public static boolean verifyHex(String dataHex, String signatureHex, String publicKeyHex) {
        byte[] data = Hex.decode(dataHex);
        byte[] signature = Hex.decode(signatureHex);
        ECPublicKeyParameters publicKey = importPublicKeyFromHex(publicKeyHex);
        // verify only reads getPublic, so the private half can be null.
        AsymmetricCipherKeyPair keyPair = new AsymmetricCipherKeyPair(publicKey, null);
        return verify(data, signature, keyPair);
    }

    /**
     * 将BouncyCastle的DER格式签名转换为纯r+s格式
     * @param derSignature BouncyCastle的DER格式签名
     * @return 纯r+s格式的签名
     */
    public static byte[] convertDERSignatureToPlain(byte[] derSignature) {
        // Produces the fixed layout r in bytes 0-31 and s in bytes 32-63, the inverse of
        // convertPlainSignatureToDER.
        try {
            // 解析DER格式签名
            ASN1Sequence sequence = ASN1Sequence.getInstance(derSignature);
            BigInteger r = ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue();
            BigInteger s = ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue();
            
            // 将r和s转换为32字节的字节数组（SM2曲线参数长度）
            byte[] rBytes = bigIntegerToBytes(r, 32);
            byte[] sBytes = bigIntegerToBytes(s, 32);
            
            // 组合为纯r+s格式
            byte[] plainSignature = new byte[64]; // 32字节r + 32字节s
            System.arraycopy(rBytes, 0, plainSignature, 0, 32);
            System.arraycopy(sBytes, 0, plainSignature, 32, 32);
            
            return plainSignature;
        } catch (Exception e) {
            throw new RuntimeException("转换签名格式失败", e);
        }
    }

    /**
     * 将纯r+s格式签名转换为BouncyCastle的DER格式
     * @param plainSignature 纯r+s格式的签名
     * @return BouncyCastle的DER格式签名
     */
    public static byte[] convertPlainSignatureToDER(byte[] plainSignature) throws IOException {
        // Only the exact 32+32 layout is accepted; any other length is rejected before slicing.
        if (plainSignature.length != 64) {
            throw new IllegalArgumentException("签名长度必须为64字节");
        }
        
        // 提取r和s
        byte[] rBytes = Arrays.copyOfRange(plainSignature, 0, 32);
        byte[] sBytes = Arrays.copyOfRange(plainSignature, 32, 64);
        
        // 转换为BigInteger
        BigInteger r = new BigInteger(1, rBytes);
        BigInteger s = new BigInteger(1, sBytes);
        
        // 构建DER格式签名
        ASN1Encodable[] derSequence = new ASN1Encodable[]{
            new ASN1Integer(r),
            new ASN1Integer(s)
        };
        
        // ASN1Integer adds a leading zero byte when the top bit is set, so the DER length varies
        // from call to call.
        return new DERSequence(derSequence).getEncoded();
    }

    /**
     * 将BigInteger转换为指定长度的字节数组
     */
    private static byte[] bigIntegerToBytes(BigInteger value, int length) {
        // toByteArray is two's complement with a sign byte. A 32-byte value whose top bit is set
        // comes back as 33 bytes starting with 0x00; the longer-than branch drops that byte. A
        // value with a leading zero byte comes back as 31 bytes and is left-padded. Longer input
        // keeps only the low-order bytes.
        byte[] bytes = value.toByteArray();
        
        // 如果实际长度正好等于目标长度
        if (bytes.length == length) {
            return bytes;
        }
        
        // 如果实际长度大于目标长度，截取后面部分
        if (bytes.length > length) {
            return Arrays.copyOfRange(bytes, bytes.length - length, bytes.length);
        }
        
        // 如果实际长度小于目标长度，前面补0
        byte[] result = new byte[length];
        System.arraycopy(bytes, 0, result, length - bytes.length, bytes.length);
        return result;
    }

    /**
     * 获取默认用户ID的十六进制字符串
     * @return 默认用户ID的十六进制字符串
     */
    public static String getDefaultUserIdHex() {
        // Hex of the same bytes that sign and verify use when no ID is given.
        return Hex.toHexString(DEFAULT_USER_ID);
    }

    // ==================== 加密解密相关方法 ====================

    /**
     * SM2加密
     * @param data 明文数据
     * @param publicKey 公钥
     * @return 加密结果
     */
    public static byte[] encrypt(byte[] data, ECPublicKeyParameters publicKey) {
        SM2Engine engine = new SM2Engine();
        // A fresh SecureRandom per call, so encrypting the same data twice gives different
        // ciphertexts.
        engine.init(true, new ParametersWithRandom(publicKey, new SecureRandom()));
        
        try {
            // The output is longer than the input by the C1 point and the SM3 hash; the receiving
            // side must use the same BouncyCastle default layout.
            return engine.processBlock(data, 0, data.length);
        } catch (Exception e) {
            throw new RuntimeException("SM2加密失败", e);
        }
    }

    /**
     * SM2解密
     * @param data 密文数据
     * @param privateKey 私钥
     * @return 解密结果
     */
    public static byte[] decrypt(byte[] data, ECPrivateKeyParameters privateKey) {
        SM2Engine engine = new SM2Engine();
        // Decryption needs no randomness. A wrong key or altered ciphertext fails the hash check
        // inside processBlock and is wrapped below.
        engine.init(false, privateKey);
        
        try {
            return engine.processBlock(data, 0, data.length);
        } catch (Exception e) {
            throw new RuntimeException("SM2解密失败", e);
        }
    }

    // ==================== 测试和使用示例 ====================

    /**
     * 测试方法
     * @param args 命令行参数
     */
    public static void main(String[] args) throws Exception {
        // Runs each path once as a round trip. It signs and verifies with the pair, then again
        // through the hex helpers, then encrypts and decrypts, and finally generates a JCE pair.
        System.out.println("========== SM2工具类测试 ==========");
        
        // 1. 生成密钥对
        System.out.println("\n1. 生成SM2密钥对...");
        AsymmetricCipherKeyPair keyPair = Sm2Utils.generateKeyPair();
        System.out.println("密钥对生成成功！");
        
        // 2. 导出密钥
        System.out.println("\n2. 导出密钥对...");
        String privateKeyHex = Sm2Utils.exportPrivateKeyHex(keyPair);
        String publicKeyHex = Sm2Utils.exportPublicKeyHex(keyPair);
        System.out.println("私钥(Hex): " + privateKeyHex);
        System.out.println("公钥(Hex): " + publicKeyHex);
        System.out.println("私钥长度: " + privateKeyHex.length() + " 字符");
        System.out.println("公钥长度: " + publicKeyHex.length() + " 字符");
        
        // 3. 测试数据
        String testData = "Hello, SM2! 测试数据";
        System.out.println("\n3. 测试数据: " + testData);
        
        // 4. 签名测试
        System.out.println("\n4. 签名测试...");
        byte[] signature = Sm2Utils.sign(testData.getBytes(), keyPair);
        String signatureHex = Hex.toHexString(signature);
        System.out.println("签名(Hex): " + signatureHex);
        System.out.println("签名长度: " + signature.length + " 字节");
        
        // 5. 验签测试
        System.out.println("\n5. 验证签名...");
        boolean isValid = Sm2Utils.verify(testData.getBytes(), signature, keyPair);
        System.out.println("验证结果: " + (isValid ? "成功" : "失败"));
        
        // 6. 使用十六进制密钥进行签名验签测试
        System.out.println("\n6. 使用16进制密钥进行签名和验证...");
        String testDataHex = Hex.toHexString(testData.getBytes());
        // signHex and verifyHex take the data itself as hex, so the text is hex-encoded first.
        String signatureFromHex = Sm2Utils.signHex(testDataHex, privateKeyHex);
        System.out.println("签名(Hex): " + signatureFromHex);
        
        boolean isValidFromHex = Sm2Utils.verifyHex(testDataHex, signatureFromHex, publicKeyHex);
        System.out.println("验证结果: " + (isValidFromHex ? "成功" : "失败"));
        
        // 7. 加密解密测试
        System.out.println("\n7. 加密解密测试...");
        // The cast holds because generateKeyPair returns lightweight EC parameter objects.
        byte[] encryptedData = Sm2Utils.encrypt(testData.getBytes(), (ECPublicKeyParameters) keyPair.getPublic());
        System.out.println("加密后长度: " + encryptedData.length + " 字节");
        
        byte[] decryptedData = Sm2Utils.decrypt(encryptedData, (ECPrivateKeyParameters) keyPair.getPrivate());
        System.out.println("解密结果: " + new String(decryptedData));
        
        // 8. JCE方式密钥生成测试
        System.out.println("\n8. JCE方式生成密钥对...");
        // The JCE pair goes through the KeyPair overloads of the export methods.
        KeyPair jceKeyPair = Sm2Utils.generateKeyPairJCE();
        String jcePrivateKeyHex = Sm2Utils.exportPrivateKeyHex(jceKeyPair);
        String jcePublicKeyHex = Sm2Utils.exportPublicKeyHex(jceKeyPair);
        System.out.println("JCE私钥(Hex): " + jcePrivateKeyHex);
        System.out.println("JCE公钥(Hex): " + jcePublicKeyHex);
        
        System.out.println("\n========== 测试完成 ==========");
    }
}
