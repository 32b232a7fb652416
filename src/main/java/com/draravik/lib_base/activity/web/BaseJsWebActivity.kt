/*
 * Shows a BridgeWebView inside a BaseActivity. initView stores the view returned by bridgeWeb,
 * applies commonSetting, lets subclasses register JS handlers through registerHandler, then loads
 * url. The view is paused, resumed and destroyed together with the activity, and the back key
 * steps back through its history before leaving the screen.
 */
package com.draravik.lib_base.activity.web

import android.view.KeyEvent
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.viewmodel.BaseViewModel
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.socks.library.KLog

abstract class BaseJsWebActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity<VM, VB>() {
    /**
     * Null before initView and again after onDestroy, which is why every use goes through a safe
     * call.
     */
    protected var mBridgeWeb: BridgeWebView? = null

    override fun initView() {
        KLog.d(TAG, "initView");
        mBridgeWeb = bridgeWeb;
        commonSetting();
        // Handlers are registered before loadUrl, so they are in place before the page starts
        // loading.
        registerHandler();
        val url = this.url;
        KLog.d(TAG, "c：$url")
        mBridgeWeb?.loadUrl(url);
    }

    abstract val bridgeWeb: BridgeWebView

    abstract val url: String?

    /**
     * 注册与JS交互的处理器
     */
    open fun registerHandler(){}

    open fun commonSetting() {
        mBridgeWeb?.settings?.setAllowContentAccess(true);
        mBridgeWeb?.settings?.setAllowFileAccess(true);
    }

    override fun onPause() {
        mBridgeWeb?.onPause();
        super.onPause();
    }

    override fun onResume() {
        mBridgeWeb?.onResume();
        super.onResume();
    }

    override fun onDestroy() {
        if (mBridgeWeb != null) {
            if (mBridgeWeb?.getParent() != null) {
                // Detached from its parent first, so the layout no longer holds the view once it
                // is destroyed.
                mBridgeWeb?.getParent()?.let { (it as? ViewGroup)?.removeView(mBridgeWeb) }
            }
            mBridgeWeb?.stopLoading();
            mBridgeWeb?.settings?.javaScriptEnabled=false
            mBridgeWeb?.clearHistory();
            mBridgeWeb?.clearCache(true);
            mBridgeWeb?.removeAllViews();
            mBridgeWeb?.destroy();
        }
        mBridgeWeb = null;
        super.onDestroy();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumed only when the web view has an earlier page; with no history, or a null view,
        // the key falls through to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBridgeWeb?.canGoBack() == true) {
                mBridgeWeb?.goBack();// goBack()表示返回WebView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
