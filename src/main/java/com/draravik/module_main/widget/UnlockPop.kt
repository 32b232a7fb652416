/*
 * Shows a centered popup with a text field and two actions. The confirm button passes the typed
 * text to btnConfirm, and the add link calls btnToWX. Both call the listener first and then
 * dismiss. The width is capped at 80% of the app width.
 */
package com.draravik.module_main.widget

import android.content.Context
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.getStr
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopCourseUnlockBinding
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class UnlockPop : CenterPopupView {
    lateinit var mbinding: PopCourseUnlockBinding
    var mlistener: OnButtonClickListener? = null

    constructor(context: Context, listener: OnButtonClickListener) : this(context) {
        mlistener = listener
    }

    constructor(context: Context) : super(context) {

    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_course_unlock
    }

    override fun onCreate() {
        super.onCreate()
        mbinding = PopCourseUnlockBinding.bind(centerPopupContainer.getChildAt(0))
        mbinding.btn.click {
            // The field's current text is read at tap time, so an empty input is passed as is.
            mlistener?.btnConfirm(mbinding.etInput.getStr())
            dismiss()
        }
        mbinding.tvAdd.click {
            mlistener?.btnToWX()
            dismiss()
        }
    }

    override fun getMaxWidth(): Int {
        // For example, an app width of 1080 px gives a maximum of 864 px; the fraction is
        // truncated by toInt.
        return (XPopupUtils.getAppWidth(context) * 0.80).toInt();
    }

    interface OnButtonClickListener {
        fun btnConfirm(code: String)
        fun btnToWX()
    }

    /**
     * Replaces any listener given to the constructor. It affects later taps even after the popup
     * has been shown.
     */
    fun setListener(listener: OnButtonClickListener) {
        mlistener = listener
    }
}
