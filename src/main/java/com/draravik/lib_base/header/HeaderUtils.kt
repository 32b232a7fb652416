/*
 * Supplies a Referer header, either wrapped in a GlideUrl for image loads or as new maps for other
 * requests. Each map call builds a fresh HashMap, so callers may change it freely.
 */
package com.draravik.lib_base.header

import com.bumptech.glide.load.model.GlideUrl

object HeaderUtils {

    /**
     * 防盗链的请求头,一些网络图片会需要,不然加载不出来
     */
    private val refererHeader: GlideHeader by lazy {
        GlideHeader()
    }

    fun getGlideUrl(url: String): GlideUrl? {
        return try {
            // Any exception while building the GlideUrl returns null, which callers must handle.
            GlideUrl(url, refererHeader)
        } catch (e: Exception) {
            null
        }
    }

    fun getHeaderMap(): MutableMap<String, String> {
        val headMap: MutableMap<String, String> = HashMap()
        headMap["Referer"] = "http://referer.example/"
        return headMap
    }

    fun getHeaderMapWithSpace(): MutableMap<String, String> {
        val headMap: MutableMap<String, String> = HashMap()
        headMap["Referer"] = " http://referer.example/"
        return headMap
    }
}
