/*
 * Process-wide startup in onCreate: it publishes the application as a shared context, reports
 * activity creation and destruction to AppManager, registers the LoadSir state pages and installs
 * the default pull-to-refresh header and footer. Application.onCreate runs before any activity is
 * created, so activities can rely on all of this being set.
 */
package com.draravik.lib_base.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.draravik.lib_base.loadsir.ContentLoseCallback
import com.draravik.lib_base.loadsir.EmptyCallback
import com.draravik.lib_base.loadsir.ErrorCallback
import com.draravik.lib_base.loadsir.LoadingCallback
import com.draravik.lib_base.loadsir.NetWorkErrorCallback
import com.draravik.lib_base.loadsir.SearchNoDataCallback
import com.draravik.lib_base.utils.ctx
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 基础 Application：全局 context、Activity 栈和状态页面在这里初始化
 */
open class BaseApplication : Application() {

    /**
     * Both fields are lateinit, so reading either before onCreate throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var mAppContext: Context
        lateinit var sInstance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        mAppContext = this
        sInstance = this
        // ctx 也供 KvUtils 的存储使用
        ctx = this
        // Only creation and destruction are used here; the other five callbacks are empty because
        // the interface requires them.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                AppManager.addActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                AppManager.removeActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
        // commit makes these six pages LoadSir's global default set; a state page class not added
        // here cannot be shown through it.
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .addCallback(ErrorCallback())
            .addCallback(NetWorkErrorCallback())
            .addCallback(SearchNoDataCallback())
            .addCallback(ContentLoseCallback())
            .commit()
        // 列表的下拉刷新头和上拉加载尾：SmartRefreshLayout 自身没有，没有它们就不会刷新和加载更多
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }
}
