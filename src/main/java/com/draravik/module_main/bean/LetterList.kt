/*
 * Wraps a non-null list of letters, each pairing a name with an audio URL.
 */
package com.draravik.module_main.bean

data class LetterList(
    val list: List<LetterModel>
)
