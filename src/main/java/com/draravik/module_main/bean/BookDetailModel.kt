/*
 * Mutable record of audio text, translation, URL, example sentence and source, plus collection and
 * playing flags, all nullable and defaulted.
 */
package com.draravik.module_main.bean

data class BookDetailModel(
    var audioText: String? = "",
    var audioTranslationText: String?="",
    var audioUrl: String?="",
    var collection: Boolean?=false,
    var createTime: String?="",
    var fromBook: String? = "",
    var id: String? = "",
    var audioExampleSentence: String? = "",
    var playing: Boolean? = false
)
