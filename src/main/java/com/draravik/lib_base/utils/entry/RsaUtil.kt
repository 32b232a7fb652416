/*
 * Turns a Base64 X.509 public key into a PublicKey and encrypts text with it.
 */
package com.draravik.lib_base.utils.entry

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 公钥加密：公钥为 X.509 的 Base64 文本，密文输出 Base64
 */
object RsaUtil {

    fun string2PublicKey(publicKey: String): PublicKey {
        val keySpec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
        return KeyFactory.getInstance("RSA").generatePublic(keySpec)
    }

    fun publicEncrypt(content: String, publicKey: PublicKey): String {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // PKCS#1 padding caps the input at the key size minus 11 bytes, for example 245 bytes for
        // a 2048-bit key; longer content makes doFinal throw.
        return Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
    }
}
