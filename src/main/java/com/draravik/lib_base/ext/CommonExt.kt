package com.draravik.lib_base.ext

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

/**
 * dp 转 px
 */
fun Int.getDp(): Int = SizeUtils.dp2px(this.toFloat())

// 与 getDp() 的 JVM 名字区分开
@get:JvmName("dp")
val Int.dp: Int get() = getDp()

/**
 * 屏幕宽高，单位 px
 */
fun screenWidth(): Int = ScreenUtils.getScreenWidth()

fun screenHeight(): Int = ScreenUtils.getScreenHeight()

fun Any.toJsonStr(): String = GsonUtils.toJson(this)
