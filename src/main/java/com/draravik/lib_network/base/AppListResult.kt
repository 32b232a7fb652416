package com.draravik.lib_network.base

/**
 * 基础类，用来转换数据结构
 */
data class AppListResult<T>(
    val list: List<T>,
    val pageNum: Int,
    val size: Int,
    val pages: Int,
    var total:Int
    )
