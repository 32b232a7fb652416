/*
 * Shows a centered popup with a title, a content message and a single submit button, all set
 * through the secondary constructor. Unlike ConfirmWindow, the button requests dismissal first and
 * only then calls the listener.
 */
package com.draravik.lib_common.window.window

import android.content.Context
import android.view.View
import android.widget.TextView
import com.draravik.lib_base.ext.click
import com.draravik.lib_common.R
import com.lxj.xpopup.core.CenterPopupView

class SingleConfirmWindow(context: Context) : CenterPopupView(context) {

    private var listener: ConfirmListener? = null

    private var title = ""
    private var content = ""
    /**
     * Defaults to the same label as the constructor parameter, so the primary constructor still
     * gives the button text.
     */
    private var ok = "确定"

    constructor(
        context: Context,
        listener: ConfirmListener,
        title: String,
        content: String,
        ok: String = "确定",
    ) : this(context) {
        this.listener = listener
        this.title = title
        this.content = content
        this.ok = ok
    }

    override fun getImplLayoutId(): Int {
        return R.layout.common_window_single_confirm
    }

    override fun onCreate() {
        super.onCreate()


        findViewById<TextView>(R.id.tvTitle).text = this.title
        findViewById<TextView>(R.id.tvContent).text = this.content
        findViewById<TextView>(R.id.tvSubmit).text = this.ok
        // dismiss() is requested before the callback runs. A null listener makes the tap only
        // close the popup.
        findViewById<View>(R.id.tvSubmit).click {
            dismiss()
            listener?.ok()
        }
    }

    interface ConfirmListener {
        fun ok()
    }

}
