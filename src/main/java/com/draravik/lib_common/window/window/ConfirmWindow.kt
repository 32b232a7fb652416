/*
 * Shows a centered confirm popup with a tip and two buttons, whose texts come from the secondary
 * constructor. The primary constructor leaves the texts empty and the listener null. onCreate
 * writes the texts into the layout, and each button calls its listener method before dismissing
 * the popup.
 */
package com.draravik.lib_common.window.window

import android.content.Context
import android.widget.TextView
import com.draravik.lib_common.R
import com.lxj.xpopup.core.CenterPopupView

class ConfirmWindow(context: Context) : CenterPopupView(context) {

    /**
     * Null when the popup is built with the primary constructor, so taps then only dismiss it.
     */
    private var listener: ConfirmListener? = null

    private var tip = ""
    private var ok = ""
    private var cancel = ""


    constructor(context: Context, listener: ConfirmListener, tip: String, ok: String = "确定", cancel: String = "取消") : this(
        context
    ) {
        this.listener = listener
        this.tip = tip
        this.ok = ok
        this.cancel = cancel
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_window_confirm
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_content).text = tip
        findViewById<TextView>(R.id.tv_ok).text = ok
        findViewById<TextView>(R.id.tv_cancel).text = cancel
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            listener?.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            listener?.ok()
            dismiss()
        }
    }

    interface ConfirmListener {
        fun ok()
        fun cancel()
    }

}
