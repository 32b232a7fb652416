/*
 * Centered two-button dialog. Each button dismisses it and then calls btnCancel or btnLogout on
 * the listener given in the constructor; with a null listener the buttons only close it.
 */
package com.draravik.module_main.widget

import android.content.Context
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopSettingCancleBinding
import com.lxj.xpopup.core.CenterPopupView

class CancelPop(context: Context, listener: OnButtonClickListener?) : CenterPopupView(context) {

    lateinit var mbinding: PopSettingCancleBinding
    var mlistener: OnButtonClickListener? = listener

    override fun getImplLayoutId(): Int {
        return R.layout.pop_setting_cancle
    }

    override fun onCreate() {
        super.onCreate()
        mbinding = PopSettingCancleBinding.bind(centerPopupContainer.getChildAt(0))
        mbinding.btn1.apply {
            click {
                // Dismiss is requested before the callback, so the callback runs while the dialog
                // is already closing.
                dismiss()
                mlistener?.btnCancel()
            }
        }

        mbinding.btn2.apply {
            click {
                dismiss()
                mlistener?.btnLogout()
            }
        }
    }

    interface OnButtonClickListener {
        fun btnCancel()
        fun btnLogout()
    }
}
