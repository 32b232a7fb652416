/*
 * Shows a bottom-sheet date picker bounded below by minMillisecond and above by the time the popup
 * object was created, and hands the chosen day back as a yyyy-MM-dd string. The picker's change
 * listener keeps selectedSecond up to date, and the confirm button formats that value, passes it
 * to mlistener and dismisses the sheet. onCreate must bind mbinding before initView and initClick
 * run, because both read it.
 */
package com.draravik.module_main.widget

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopTimePickerBinding
import com.lxj.xpopup.core.BottomPopupView
import com.socks.library.KLog
import java.text.SimpleDateFormat

class DatePickerPop : BottomPopupView {
    lateinit var mbinding: PopTimePickerBinding

    /**
     * Read once when the popup is constructed, so it serves as both the picker's starting position
     * and its upper bound.
     */
    private var maxMillisecond = System.currentTimeMillis()//默认当前时间
    private var minMillisecond = 31507200000L
    var mlistener: OnButtonClickListener? = null
    /**
     * Milliseconds from the picker's change listener, starting at the picker's initial position.
     */
    var selectedSecond = maxMillisecond //返回的时间

    constructor(context: Context) : super(context)

    constructor(context: Context, listener: OnButtonClickListener) : this(context) {
        mlistener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_time_picker
    }

    override fun onCreate() {
        mbinding = PopTimePickerBinding.bind(bottomPopupContainer.getChildAt(0))
        initView()
        initClick()
    }

    private fun initView() {
        val customPattern = intArrayOf(0, 1, 2)
        mbinding.dataPicker.setDisplayType(customPattern)
        // The default is set to the same value as the maximum, so the picker opens at the latest
        // selectable moment.
        mbinding.dataPicker.setDefaultMillisecond(maxMillisecond)
        mbinding.dataPicker.setMinMillisecond(minMillisecond)
        mbinding.dataPicker.setMaxMillisecond(maxMillisecond)
    }

    private fun initClick() {
        mbinding.tvCancel.click {
            dismiss()
        }
        mbinding.dataPicker.setOnDateTimeChangedListener {
            // If the user confirms without moving the picker, this never fires and selectedSecond
            // keeps maxMillisecond, so today's date is returned.
            selectedSecond = it
        }
        mbinding.tvConfirm.click {
            // 当前所选时间
            if (selectedSecond == 0L) {
                // A zero selection closes the sheet without notifying the listener.
                this.dismiss()
                return@click
            }
            // Only the date part survives, so any time on a given day formats to that day's
            // yyyy-MM-dd string.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val str: String = TimeUtils.millis2String(selectedSecond, sdf)
            KLog.d(
                "时间选择器",
                "选择时间" + selectedSecond + "：" + str + "}"
            )
            // The listener runs before dismiss and is skipped when none was supplied.
            mlistener?.buttonClicked(str)
            this.dismiss()
        }
    }

    interface OnButtonClickListener {
        fun buttonClicked(time: String)
    }
}
