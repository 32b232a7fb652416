/*
 * Wraps android.util.Log so messages go out under one fixed tag and only in debug builds.
 */
package com.draravik.lib_base.utils

import android.util.Log

import com.draravik.lib_base.BuildConfig

private const val TAG = "Demo-Log"

/**
 * 日志：info
 */
fun logInfo(msg: String?) {
    if (BuildConfig.DEBUG)
        Log.i(TAG, msg.toString())
}

fun logError(msg: String?) {
    if (BuildConfig.DEBUG)
        Log.e(TAG, msg.toString())
}

fun logDebug(msg: String?) {
    if (BuildConfig.DEBUG)
        Log.d(TAG, msg.toString())
}


fun logDebug(tag: String, msg: String?) {
    if (BuildConfig.DEBUG)
        // Here the caller's tag is folded into the message, while logVerbose(tag, msg) appends it
        // to the log tag instead.
        Log.d(TAG, "$tag --- $msg")
}
fun logVerbose(msg: String?) {
    if (BuildConfig.DEBUG)
        Log.v(TAG, msg.toString())
}

fun logVerbose(tag: String, msg: String?) {
    if (BuildConfig.DEBUG)
        Log.v("$TAG-$tag", msg.toString())
}
