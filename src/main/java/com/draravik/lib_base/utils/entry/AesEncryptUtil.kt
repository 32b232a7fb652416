/*
 * Symmetric helpers: encrypt returns Base64 without line breaks, desEncrypt reverses it, and each
 * call builds its own Cipher.
 */
package com.draravik.lib_base.utils.entry

import android.util.Base64
import com.draravik.lib_base.utils.randomChar
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding 加解密，密文为 Base64 文本；key 和 iv 各 16 个字符
 */
object AesEncryptUtil {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    /**
     * 随机生成 n 位字母数字组成的 key
     */
    fun generateKey(n: Int): String = randomChar(n)

    fun encrypt(content: String, key: String, iv: String): String {
        val bytes = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(content.toByteArray())
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun desEncrypt(data: String, key: String, iv: String): String {
        val bytes = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.DEFAULT))
        // Decoded as UTF-8, matching the toByteArray encoding used in encrypt.
        return String(bytes)
    }

    private fun cipher(mode: Int, key: String, iv: String): Cipher = Cipher.getInstance(TRANSFORMATION).apply {
        // Key and iv are taken as UTF-8 bytes. The key must come to 16, 24 or 32 bytes and the iv
        // to 16, or init throws.
        init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
    }
}
