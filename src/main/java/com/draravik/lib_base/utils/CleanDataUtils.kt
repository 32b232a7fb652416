/*
 * Object-style wrappers around the package's top-level cache helpers.
 */
package com.draravik.lib_base.utils

import android.content.Context

/**
 * 缓存清理，用 FileHelper 里的方法
 */
object CleanDataUtils {
    /**
     * externalCacheDir is nullable and is passed on unchanged.
     */
    fun getTotalCacheSize(context: Context): Long =
        getFileSize(context.cacheDir) + getFileSize(context.externalCacheDir)

    fun getFormatSize(size: Long): String = com.draravik.lib_base.utils.getFormatSize(size.toDouble())

    /**
     * The call is qualified so it reaches the top-level function; unqualified, it would call
     * itself.
     */
    fun clearAllCache(context: Context) = com.draravik.lib_base.utils.clearAllCache(context)
}
