package com.draravik.lib_base.utils

import android.content.Context

/**
 * 全局 ctx，由 BaseApplication 设置
 */
fun getCtx(): Context = ctx
