/*
 * Version-check text fields plus nullable integer min and max versions, zero by default.
 */
package com.draravik.module_main.bean

data class AppVersionModel(
    val checkInfo: String? = "",
    val checkMsg: String? = "",
    val checkVersion: String? = "",
    val maxVersion: Int? = 0,
    val minVersion: Int? = 0
)
