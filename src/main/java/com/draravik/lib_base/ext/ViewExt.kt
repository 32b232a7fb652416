/*
 * Short extension helpers for visibility, clicks, EditText text and bottom navigation items.
 */
package com.draravik.lib_base.ext

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * The view is hidden but still takes its layout space, unlike gone().
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * 点击事件
 */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun EditText.getStr(): String = text.toString()

/**
 * 去掉底部导航各项长按弹出的提示，每项的 view id 即菜单项 id
 */
fun clearToast(navigation: BottomNavigationView, ids: List<Int>) {
    // Returning true consumes the long press, so the default tooltip never shows; ids with no
    // matching view are skipped.
    ids.forEach { navigation.findViewById<View>(it)?.setOnLongClickListener { true } }
}
