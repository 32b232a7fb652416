/*
 * Pairs a name and a jump string with picUrl, an Int defaulting to 0.
 */
package com.draravik.module_main.bean

data class TempModel(
    var name: String? = "",
    var picUrl: Int? = 0,
    var jumpUrl: String? = ""
)
