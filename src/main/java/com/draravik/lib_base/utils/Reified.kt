/*
 * Starts the activity whose class is the reified type argument, optionally letting a block fill in
 * the Intent first.
 */
package com.draravik.lib_base.utils

import android.content.Context
import android.content.Intent

inline fun <reified T> startActivity(context: Context) =
    context.startActivity(Intent(context, T::class.java))


inline fun <reified T> startActivity(context: Context, block: Intent.() -> Unit) {
    val intent = Intent(context, T::class.java)
    block(intent)
    context.startActivity(intent)
}
