/*
 * Builds options showing one drawable while loading, for null models and on failure.
 */
@file:JvmName("GlideUtilsKt")

package com.draravik.lib_base.utils

import com.bumptech.glide.request.RequestOptions

//加载默认底图
fun defaultImageOptions(imageRes: Int): RequestOptions {
    return RequestOptions().placeholder(imageRes).fallback(imageRes).error(imageRes)
}
