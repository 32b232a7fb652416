package com.draravik.lib_base.utils

import android.content.Context

/*********************
 * 全局 ctx 变量
 */
lateinit var ctx:Context
