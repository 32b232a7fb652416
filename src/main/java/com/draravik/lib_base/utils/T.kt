/*
 * Shows a centred, dark toast with a custom background through ToastUtils instead of the system
 * toast; any duration other than Toast.LENGTH_LONG gives the short one.
 */
package com.draravik.lib_base.utils

import android.view.Gravity
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.draravik.lib_base.R

object T {

    fun show(
        text: String,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        ToastUtils.make().setNotUseSystemToast().setGravity(Gravity.CENTER, 0, 0)
            .setBgResource(R.drawable.base_bg_shape_black_r_8)
            .setMode(ToastUtils.MODE.DARK).setDurationIsLong(duration == Toast.LENGTH_LONG)
            .show(text)
    }
}
