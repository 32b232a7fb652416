/*
 * Holds one reading item's book and audio fields in a mutable data class. Each String property is
 * nullable and defaults to empty.
 */
package com.draravik.module_main.bean

import java.io.Serializable

/**
 * Serializable, so at runtime createBy, typed Any?, must hold a serializable value or
 * serialization fails.
 */
data class ReaderModel(
    var bookName: String? = "",
    var bookPic: String? = "",
    var bookCover: String? = "",
    var bookTag: String? = "",
    var bookTitle: String? = "",
    var bookType: String? = "",
    var createBy: Any? = "",
    var createTime: String? = "",
    var id: String? = "",
    var audioId: String? = "",
    var audioText: String? = "",
    var audioTranslationText: String? = "",
    var audioUrl: String? = ""
) : Serializable
