/*
 * Stand-in for the QQ Music OpenAPI SDK's crypto helper, which no registry serves. The keys that
 * decrypt QQ Music's grant and check its signature are issued to a registered app and are not
 * part of this project, so the stand-in decrypts nothing and accepts no signature.
 */
package crypto

object QQMCrypto {

    /** The plain JSON grant (openId, openToken, expireTime, sign, nonce), or null if it can't be read. */
    @JvmStatic
    fun decryptQQMEncryptString(encryptString: String): String? = null

    /** Whether [sign] is QQ Music's signature over [nonce]. */
    @JvmStatic
    fun checkQMSign(sign: String, nonce: String): Boolean = false
}
