/*
 * Reusable centered dialog with an optional title, a text body and two buttons. The binding is
 * created in onCreate, so showCancelBtn, showTitle and setContent change nothing if called before
 * that. Both buttons dismiss first. The second button notifies the two-button listener and then
 * the confirm listener, and either may be absent.
 */
package com.draravik.module_main.widget

import android.content.Context
import android.view.View
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopCommonBinding
import com.lxj.xpopup.core.CenterPopupView

class CommonPop(context: Context) : CenterPopupView(context) {

    /**
     * Null until onCreate binds the layout; every setter below uses safe calls on it.
     */
    var mbinding: PopCommonBinding? = null
    var mlistener: OnButtonClickListener? = null
    var mConfirmBtnListener: OnConfirmBtnClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_common
    }

    override fun onCreate() {
        super.onCreate()
        mbinding = PopCommonBinding.bind(centerPopupContainer.getChildAt(0))
        mbinding?.btn1?.let {
            it.click {
                dismiss()
                mlistener?.btn1Clicked()
            }
        }


        mbinding?.btn2?.let {
            it.click {
                dismiss()
                mlistener?.btn2Clicked()
                // Runs after btn2Clicked, so a caller that sets both listeners sees them in that
                // order.
                mConfirmBtnListener?.OnConfirmBtnClicked()
            }
        }
    }

    interface OnButtonClickListener {
        fun btn1Clicked()
        fun btn2Clicked()
    }

    interface OnConfirmBtnClickListener {
        fun OnConfirmBtnClicked()
    }

    /**
     * 隐藏取消btn按钮
     */
    fun showCancelBtn(show: Boolean = true, cancelBtnTxt: String = "", confirmBtnTxt: String = ""): CommonPop {
        mbinding?.btn1?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Labels are set even when the button is hidden; calling with the empty defaults blanks
        // both buttons' text.
        mbinding?.btn1?.text = cancelBtnTxt
        mbinding?.btn2?.text = confirmBtnTxt
        // Returning this lets the setup calls be chained one after another.
        return this
    }

    fun showTitle(show: Boolean = true, title: String = ""): CommonPop {
        mbinding?.tvTitle?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A hidden title keeps whatever text it had before.
        if (show) {
            mbinding?.tvTitle?.text = title
        }
        return this
    }

    fun setContent(content: String) {
        mbinding?.tvContent?.text = content
    }

    fun setListener(listener: OnButtonClickListener?) {
        mlistener = listener
    }

    fun setConfirmBtnClik(confirmBtnClick: OnConfirmBtnClickListener) {
        mConfirmBtnListener = confirmBtnClick
    }

}
