/*
 * Hosts a web page in an activity by building an AgentWeb instance once the layout is set, then
 * forwarding key presses and pause, resume and destroy events to it. setContentView drives
 * construction: it inflates the layout, calls initParams, then buildAgentWeb, which reads the
 * abstract and default properties to configure and load the page. Every lifecycle override first
 * checks that mAgentWeb has been initialized, since it stays unset until setContentView has run.
 */
package com.draravik.lib_base.activity.web

import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

/**
 * 继承AgentWeb的BaseActivity
 */
abstract class BaseAgentWebActivity :AppCompatActivity() {
    /**
     * Assigned only in buildAgentWeb; because it is lateinit, reading it before setContentView
     * throws.
     */
    protected lateinit var mAgentWeb : AgentWeb

    /**
     * initParams runs after the layout is inflated, so agentWebParent and url can refer to views
     * and data from that layout when buildAgentWeb reads them.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID);
        initParams()
        buildAgentWeb()
    }


    private fun buildAgentWeb() {
        // The chain ends with go(url), so the page starts loading before setContentView returns.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(agentWebParent, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
            .useDefaultIndicator(indicatorColor,indicatorHeight)// 使用默认进度条
            .setWebChromeClient(webChromeClient)
            .setWebViewClient(webViewClient)
            .setWebView(webView)//传入WebView
            .setPermissionInterceptor(permissionInterceptor)//权限拦截
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .useMiddlewareWebChrome(middleWareWebChrome) //设置WebChromeClient中间件，支持多个WebChromeClient
            .createAgentWeb()//创建AgentWeb
            .ready()//设置 WebSettings
            .go(url)
    }


    /**
     * 初始化参数
     */
    abstract fun  initParams()

    /**
     * 指定AgentWeb的parent view，即要将webview被放入到的view
     */
    protected abstract val agentWebParent: ViewGroup


    /**
     * Null here, so AgentWeb is given no WebView from this activity.
     */
    protected val webView: WebView?
        get() = null

    /**
     * Each read builds a new middleware object whose title callback runs the default handling and
     * then hands the title to setPageTitle.
     */
    protected val middleWareWebChrome: MiddlewareWebChromeBase
        get() = object : MiddlewareWebChromeBase() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                setPageTitle(view, title)
            }
        }

    /**
     * 自定义显示在顶部的进度条的颜色
     *
     * @return 默认-1，采用AgentWeb默认颜色；否则采用自定义颜色
     */
    protected val indicatorColor: Int
        get() = -1

    /**
     * 自定义顶部进度条的高度，单位为dp
     */
    protected val indicatorHeight: Int
        get() = -1

    /***
     * 获取显示内容的url
     */
    protected abstract val url: String?

    /**
     * 可自定义WebChromeClient
     */
    protected val webChromeClient: WebChromeClient?
        get() = null

    /***
     * 可自定义WebViewClient
     */
    protected val webViewClient: WebViewClient?
        get() = null

    /**
     * 可指定特定的网页处理
     */
    protected val permissionInterceptor: PermissionInterceptor?
        get() = null

    protected fun setPageTitle(webView: WebView?, title: String?) {

    }

    /**
     * AgentWeb sees the key first; the default activity handling runs only when AgentWeb does not
     * consume it, or before it exists.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (this::mAgentWeb.isInitialized && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onPause() {
        if (this::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onPause();
        }
        super.onPause();
    }

    override fun onResume() {
        if (this::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onResume();
        }
        super.onResume();
    }

    /**
     * The web lifecycle is torn down before the activity's own onDestroy runs.
     */
    override fun onDestroy() {
        if (this::mAgentWeb.isInitialized) {
            mAgentWeb.webLifeCycle.onDestroy();
        }
        super.onDestroy();
    }
}
