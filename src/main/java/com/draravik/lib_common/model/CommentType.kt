/*
 * Names two comment kinds, each with a fixed integer value, 0 or 1.
 */
package com.draravik.lib_common.model

enum class CommentType(val value: Int){
    COMMENT_SECTION(0),
    COMMENT_ITEM(1)
}
