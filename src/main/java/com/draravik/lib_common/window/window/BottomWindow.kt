/*
 * Shows a bottom popup with two or three option rows and a cancel row. The caller supplies the
 * labels in list and a listener through setOnButtonClickListener. onCreate binds the inflated
 * layout, wires each row to report its index 0, 1 or 2, and fills in the labels. Cancel only
 * dismisses the popup, while option taps call the listener without dismissing it.
 */
package com.draravik.lib_common.window.window

import android.content.Context
import androidx.core.view.isVisible
import com.draravik.lib_base.ext.click
import com.draravik.lib_common.R
import com.draravik.lib_common.databinding.CommonWindowBottomBinding
import com.lxj.xpopup.core.BottomPopupView

class BottomWindow(context: Context, val list: List<String>) : BottomPopupView(context) {

    /**
     * Must be set through setOnButtonClickListener before any option is tapped, or the lateinit
     * access throws.
     */
    lateinit var buttonClickListener: OnButtonClickListener
    lateinit var mBinding: CommonWindowBottomBinding


    override fun getImplLayoutId(): Int {
        return R.layout.common_window_bottom
    }

    override fun onCreate() {
        super.onCreate()
        // The container's first child is the inflated common_window_bottom layout, so the binding
        // is taken from it rather than inflated again.
        mBinding = CommonWindowBottomBinding.bind(bottomPopupContainer.getChildAt(0))
        mBinding.tvCancel.click {
            dismiss()
        }

        mBinding.tvFirst.click {
            buttonClickListener.onButtonClick(0)
        }

        mBinding.tvSecond.click {
            buttonClickListener.onButtonClick(1)
        }

        mBinding.tvThird.click {
            buttonClickListener.onButtonClick(2)
        }

        // list needs at least two entries, or this throws IndexOutOfBoundsException.
        mBinding.tvFirst.text = list[0]
        mBinding.tvSecond.text = list[1]
        // Any size other than exactly 3 hides the third row. For example, four labels still show
        // only two options.
        mBinding.tvThird.isVisible = list.size == 3
        if (list.size == 3) {
            mBinding.tvThird.text = list[2]
        }
    }

    fun setOnButtonClickListener(onClickListener: OnButtonClickListener) {
        this.buttonClickListener = onClickListener
    }


    interface OnButtonClickListener {
        /**
         * 0、1、2
         */
        fun onButtonClick(position: Int)
    }

}
