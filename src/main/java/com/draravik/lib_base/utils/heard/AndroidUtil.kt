/*
 * Reads device and app details from Settings, Build, the display and PackageManager.
 */
package com.draravik.lib_base.utils.heard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics

/**
 * 设备与应用信息
 */
object AndroidUtil {

    /**
     * A null ANDROID_ID becomes an empty string.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceBrand(): String = Build.BRAND

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getDeviceModel(): String = Build.MODEL

    /**
     * 屏幕分辨率，如 1080*2340
     */
    fun getDisplayInfomation(activity: Activity): String {
        val metrics = DisplayMetrics()
        // getRealMetrics includes the system bar areas, so this is the full panel size rather than
        // the app window size.
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        return "${metrics.widthPixels}*${metrics.heightPixels}"
    }

    /**
     * A null versionName also becomes an empty string.
     */
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getAppIcon(context: Context): Drawable = context.packageManager.getApplicationIcon(context.packageName)
}
