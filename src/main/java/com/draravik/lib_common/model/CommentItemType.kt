/*
 * Names three item positions, each carrying a fixed integer value from 0 to 2.
 */
package com.draravik.lib_common.model

enum class CommentItemType(val value: Int){
    ITEM_TOP(0),
    ITEM_CENTER(1),
    ITEM_BOTTOM(2)
}
