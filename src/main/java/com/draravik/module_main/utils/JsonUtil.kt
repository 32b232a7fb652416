package com.draravik.module_main.utils

import android.content.Context
import com.draravik.lib_base.utils.getAssertString

object JsonUtil {
    /**
     * Text of an asset file; "" when it cannot be read.
     */
    fun getJson(context: Context, fileName: String): String {
        return context.getAssertString(fileName)
    }
}
