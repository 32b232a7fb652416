package com.draravik.module_main

import android.view.Gravity
import android.widget.TextView
import com.draravik.lib_base.application.BaseApplication
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper

/**
 * App-level base of AppApplication. BaseApplication already sets up the context, stores, LoadSir
 * and the activity stack; here the refresh layouts get their header (without one they never refresh).
 */
open class MainApplication : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            RefreshHeaderWrapper(TextView(context).apply { text = "正在刷新…"; gravity = Gravity.CENTER })
        }
    }
}
