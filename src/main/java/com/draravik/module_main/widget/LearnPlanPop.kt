/*
 * Reuses the shared two-button dialog layout for a single-action message. It hides the first
 * button, replaces the title, content and second-button text with fixed strings, and makes the
 * remaining button dismiss the dialog and call confirmClicked.
 */
package com.draravik.module_main.widget

import android.content.Context
import android.view.View
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopCommonBinding
import com.lxj.xpopup.core.CenterPopupView

class LearnPlanPop : CenterPopupView {
    lateinit var mbinding: PopCommonBinding
    var mlistener: OnButtonClickListener? = null


    /**
     * The listener can be passed here or through setOnButtonClickListener. The click handler reads
     * mlistener when it is tapped, so the last one assigned wins.
     */
    constructor(context: Context, listener: OnButtonClickListener) : this(context) {
        mlistener = listener
    }
    constructor(context: Context) : super(context)

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        mlistener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_common
    }

    override fun onCreate() {
        super.onCreate()
        mbinding = PopCommonBinding.bind(centerPopupContainer.getChildAt(0))
        mbinding.btn1.click {
            dismiss()
        }
        mbinding.btn2.click {
            dismiss()
            mlistener?.confirmClicked()
        }
        mbinding.btn1.visibility = View.GONE
        // These texts are set after binding, so they override whatever the shared layout defines.
        mbinding.tvTitle.text = "定制完成"
        mbinding.tvContent.text = "已定制专属学习计划" + "\n" + "学习方案和备考礼包"
        mbinding.btn2.text = "开始学习"
    }

    interface OnButtonClickListener {
        fun confirmClicked()
    }
}
