/*
 * Shows an image from imgUrl in a centered popup whose size limits equal the screen size. Tapping
 * the image dismisses the popup and then calls OnBtnClicked. Tapping the close icon only dismisses
 * it.
 */
package com.draravik.module_main.widget

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopHomeBinding
import com.lxj.xpopup.core.CenterPopupView

class HomePop : CenterPopupView {
    constructor(context: Context) : super(context)

    /**
     * imgUrl must be set before onCreate runs, because the image is loaded there. With the
     * one-argument constructor it stays empty unless it is assigned before the popup is shown.
     */
    constructor(context: Context, imgUrl: String, listener: OnBtnClickListener) : this(context) {
        mListener = listener
        this.imgUrl = imgUrl
    }

    var mbinding: PopHomeBinding? = null
    var imgUrl: String = ""
    var mListener: OnBtnClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_home
    }

    override fun onCreate() {
        super.onCreate()
        mbinding = PopHomeBinding.bind(centerPopupContainer.getChildAt(0))
        // The popup is dismissed before the listener is called.
        mbinding?.ivPop?.click {
            dismiss()
            mListener?.OnBtnClicked()
        }
        mbinding?.ivClose?.click {
            dismiss()
        }
        // The image loads after both click handlers are attached, so taps work while it is still
        // loading.
        mbinding?.ivPop?.load(imgUrl)
    }

    /**
     * The width and height limits both return the screen size, so the popup may cover the entire
     * screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getMaxHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    override fun getPopupHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    interface OnBtnClickListener {
        fun OnBtnClicked()
    }
}
