/*
 * Extension functions that show toasts for a string resource id (Int) or a text, using the
 * application context. The Int versions and String.toastLong use the system Toast, while
 * String.toastShort goes through showCustomToast, the same centred dark ToastUtils toast as
 * T.show. A null string shows nothing.
 */
package com.draravik.lib_base.utils

import android.view.Gravity
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.draravik.lib_base.R
import com.draravik.lib_base.application.BaseApplication

fun Int.toastShort() {
    Toast.makeText(BaseApplication.mAppContext, this, Toast.LENGTH_SHORT).show()
}

fun String?.toastShort() {
    this ?: return
    BaseApplication.mAppContext
    showCustomToast(this)
}

fun Int.toastLong() {
    Toast.makeText(BaseApplication.mAppContext, this, Toast.LENGTH_LONG).show()
}

fun String?.toastLong() {
    this ?: return
    Toast.makeText(BaseApplication.mAppContext, this, Toast.LENGTH_LONG).show()
}

fun showCustomToast(
    text: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    ToastUtils.make().setNotUseSystemToast().setGravity(Gravity.CENTER, 0, 0)
        .setBgResource(R.drawable.base_bg_shape_black_r_8)
        .setMode(ToastUtils.MODE.DARK).setDurationIsLong(duration == Toast.LENGTH_LONG)
        .show(text)
}
