/*
 * Holds from and to strings and a nullable list of TransResult entries.
 */
package com.draravik.module_main.bean

data class BaiduTranslateModel(
    val from:String?="",
    val to: String? = "",
    val trans_result: List<TransResult>? = null
)
