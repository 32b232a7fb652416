/*
 * Thin string and boolean wrappers over one private SharedPreferences file, named after the
 * package with a _kv suffix.
 */
package com.draravik.lib_base.utils.mmkv

import android.content.Context
import android.content.SharedPreferences
import com.draravik.lib_base.utils.ctx

/**
 * 键值存储，存在 ctx 的 SharedPreferences 里（每次调用时取，ctx 由 BaseApplication 设置）
 */
object KvUtils {
    private val kv: SharedPreferences
        get() = ctx.getSharedPreferences(ctx.packageName + "_kv", Context.MODE_PRIVATE)

    /**
     * apply writes to disk in the background, but reads through the same preferences see the value
     * at once.
     */
    fun put(key: String, value: String) = kv.edit().putString(key, value).apply()

    fun put(key: String, value: Boolean) = kv.edit().putBoolean(key, value).apply()

    fun decodeStringDef(key: String, defaultValue: String): String? = kv.getString(key, defaultValue)

    fun decodeBooleanDef(key: String, defaultValue: Boolean): Boolean = kv.getBoolean(key, defaultValue)

    fun removeKey(key: String) = kv.edit().remove(key).apply()
}
