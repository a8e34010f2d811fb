/*
 * Performs hybrid encryption. encrypt makes a fresh 128-bit AES key, encrypts the UTF-8 text with
 * it, wraps the key with an RSA public key, and joins both Base64 parts as "key<>data". decrypt
 * splits that form, unwraps the AES key with an RSA private key and decrypts the data back to
 * text. Base64 uses java.util.Base64 on Android O and above and the private Base64Codec below
 * that. No state is kept between calls.
 */
package app.audio

import android.os.Build
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

/**
 * 加密工具类
 *
 */
object CryptoUtils {

    /**
     * Expects Base64 of a PKCS#8 DER private key. Malformed Base64 throws
     * IllegalArgumentException, and a bad key structure throws InvalidKeySpecException from
     * generatePrivate.
     */
    fun decodePrivateKey(encodedKey: String): PrivateKey {
        val keyBytes: ByteArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.util.Base64.getDecoder().decode(encodedKey)
        } else {
            Base64Codec.decode(encodedKey)
        }
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(keySpec)
    }

    /**
     * Works like decodePrivateKey, but for an X.509 SubjectPublicKeyInfo encoding such as
     * PublicKey.getEncoded produces.
     */
    fun decodePublicKey(encodedKey: String): PublicKey {
        val keyBytes: ByteArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.util.Base64.getDecoder().decode(encodedKey)
        } else {
            Base64Codec.decode(encodedKey)
        }
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    fun decrypt(encryptedText: String): String {
        // Trailing empty parts are dropped, so "a<>" yields one part and fails the check below. A
        // second "<>" yields three parts and fails as well.
        val parts = encryptedText.split("<>".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        require(parts.size == 2) { "无效的输入格式" }

        val prkB64String = parts[0] // 第一部分（密钥）
        val encText = parts[1]     // 第二部分（加密数据）

        // 2. 初始化RSA解密
        val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        // This private key must pair with the public key used in encrypt; otherwise doFinal below
        // throws.
        val privateKey = decodePrivateKey("YOUR_RSA_PRIVATE_KEY_BASE64")
        cipher.init(Cipher.DECRYPT_MODE, privateKey)

        // 3. 解密AES密钥
        val encryptedKeyBytes: ByteArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.util.Base64.getDecoder().decode(prkB64String)
        } else {
            Base64Codec.decode(prkB64String)
        }
        // The result is the raw AES key bytes. Keys made by encrypt are 16 bytes, which selects
        // AES-128.
        val decryptedKeyBytes = cipher.doFinal(encryptedKeyBytes)

        // 4. 使用解密的AES密钥解密主体内容
        val secretKey = SecretKeySpec(decryptedKeyBytes, 0, decryptedKeyBytes.size, "AES")
        val aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        aesCipher.init(Cipher.DECRYPT_MODE, secretKey)

        val encryptedDataBytes: ByteArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            java.util.Base64.getDecoder().decode(encText)
        } else {
            Base64Codec.decode(encText)
        }
        // A wrong key or corrupted data usually surfaces here as BadPaddingException.
        val decryptedBytes = aesCipher.doFinal(encryptedDataBytes)

        return String(decryptedBytes, StandardCharsets.UTF_8)
    }

    fun encrypt(plainText: String): String {
        // 1. 生成AES密钥
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(128) // 密钥长度为128位

        val aesKey = keyGenerator.generateKey()

        // 2. 使用AES密钥加密主体内容
        val aesCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        aesCipher.init(Cipher.ENCRYPT_MODE, aesKey)
        // PKCS5 padding rounds the output up to the next multiple of 16 bytes. For example, 20
        // bytes of UTF-8 become 32, and exactly 16 become 32.
        val encryptedData = aesCipher.doFinal(plainText.toByteArray(StandardCharsets.UTF_8))

        // 3. 使用RSA公钥加密AES密钥
        val rsaCipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        val publicKey = decodePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCF2N9qu5PGd5rheBCMowZ3feEKdD3y9W8WWa38zF7ddvH4FkMct5kuRY3YpuWCWTpkguuUhe+BcW1EBv6M5D+G0LfcMnZ+q0u3lR6DR1ql6h9gtUDEL/WEdELJ8k6NrrdbXsNslU0QeojhjPPS3SQ1ctd3aNVhbBluBIFxI5LTywIDAQAB")

        rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // The 16-byte key fits within one RSA PKCS#1 block, so a single doFinal is enough.
        val encryptedKeyBytes = rsaCipher.doFinal(aesKey.encoded)

        // 4. 组合结果
        val encryptedKey = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(encryptedKeyBytes)
        } else {
            Base64Codec.encode(encryptedKeyBytes)
        }
        val encryptedDataStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(encryptedData)
        } else {
            Base64Codec.encode(encryptedData)
        }

        // The Base64 alphabet never contains "<" or ">", so decrypt can split on "<>" without
        // ambiguity.
        return "$encryptedKey<>$encryptedDataStr"
    }
}

/** Base64 for systems before Android O, which lack java.util.Base64. */
private object Base64Codec {
    /**
     * DEFAULT tolerates line breaks in the input.
     */
    fun decode(text: String): ByteArray = android.util.Base64.decode(text, android.util.Base64.DEFAULT)

    /**
     * NO_WRAP emits one unbroken line, the same output as java.util.Base64.getEncoder on newer
     * systems.
     */
    fun encode(bytes: ByteArray): String = android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP)
}
