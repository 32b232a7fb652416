/*
 * Pairs a letter name with its audio URL. Both fields are non-null and have no defaults.
 */
package com.draravik.module_main.bean

data class LetterModel(
    val audioUrl: String,
    val name: String
)
