/*
 * Shows a centered two-button dialog. Each button dismisses the dialog and then reports which
 * button was pressed through btn1Clicked or btn2Clicked. The only constructor requires a listener,
 * so both callbacks have a receiver unless mlistener is later set to null.
 */
package com.draravik.module_main.widget

import android.content.Context
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopSettingLogoutBinding
import com.lxj.xpopup.core.CenterPopupView

class LogoutPop : CenterPopupView {
    lateinit var mbinding: PopSettingLogoutBinding
    var mlistener: OnButtonClickListener? = null

    constructor(context: Context, listener: OnButtonClickListener) : super(context) {
        mlistener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_setting_logout
    }

    override fun onCreate() {
        super.onCreate()
        mbinding = PopSettingLogoutBinding.bind(centerPopupContainer.getChildAt(0))
        // In both handlers, dismiss runs before the callback.
        mbinding.btn1.click {
            dismiss()
            mlistener?.btn1Clicked()
        }
        mbinding.btn2.click {
            dismiss()
            mlistener?.btn2Clicked()
        }
    }

    interface OnButtonClickListener {
        fun btn1Clicked()
        fun btn2Clicked()

    }

}
