/*
 * Immutable pair of source and translated text, with both required and non-null.
 */
package com.draravik.module_main.bean

data class TransResult(val dst: String, val src: String)
