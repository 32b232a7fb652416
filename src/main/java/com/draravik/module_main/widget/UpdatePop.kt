/*
 * Shows a centred XPopup dialog with a message, a confirm button routed to the listener, and an
 * optional close icon that dismisses it. The fields must be set before onCreate runs, usually
 * through the secondary constructor, because onCreate reads them only once.
 */
package com.draravik.module_main.widget

import android.content.Context
import android.view.View
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopUpdateBinding
import com.lxj.xpopup.core.CenterPopupView

class UpdatePop(context: Context) : CenterPopupView(context) {
    var mListener: onBtnClickListener? = null
    var content = ""
    var showClose = false
    lateinit var mbinding: PopUpdateBinding

    constructor(
        context: Context,
        listener: onBtnClickListener,
        content: String,
        showClose: Boolean = false
    ) : this(context) {
        mListener = listener
        this.content = content
        this.showClose = showClose
    }

    override fun getImplLayoutId() = R.layout.pop_update

    override fun onCreate() {
        super.onCreate()
        // Binds the inflated pop_update layout, which the container holds as its first child.
        mbinding = PopUpdateBinding.bind(centerPopupContainer.getChildAt(0))
        mbinding.ivClose.click {
            dismiss()
        }
        // Confirm only notifies the listener and never dismisses the popup itself.
        mbinding.tvConfirm.click {
            mListener?.onConfirm()
        }
        mbinding.tvContent.text = content
        mbinding.ivClose.visibility = if (showClose) View.VISIBLE else View.GONE
    }

    interface onBtnClickListener {
        fun onConfirm()
    }
}
