/*
 * Hands the video cache the same Referer header map for every url; the url itself is ignored.
 */
package com.draravik.lib_base.header

import com.danikula.videocache.headers.HeaderInjector

/**
 * 视频缓存使用header的类 (防盗链)
 */
class VideoHeader : HeaderInjector {

    override fun addHeaders(url: String): MutableMap<String, String> {
        return HeaderUtils.getHeaderMap()
    }
}
