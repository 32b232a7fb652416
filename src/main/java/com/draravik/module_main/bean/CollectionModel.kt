/*
 * Mutable record of an audio item, its text and translation, and its book details.
 */
package com.draravik.module_main.bean

data class CollectionModel(var audioId: String? = "", var audioText: String? = "", var audioTranslationText: String? = "", var bookTag: String? = "", var bookName: String? = "", var bookTitle: String? = "", var bookType: String? = ""){
}
