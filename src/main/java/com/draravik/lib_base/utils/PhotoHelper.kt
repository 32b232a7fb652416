/*
 * Starts the camera or the image picker with startActivityForResult, so results come back to the
 * activity's onActivityResult under the given request code. For camera capture the target file is
 * exposed through getFileProvider.
 */
package com.draravik.lib_base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.draravik.lib_base.application.BaseApplication

import java.io.File

/**
 * Built when this file's functions are first used, so BaseApplication.mAppContext must be set by
 * then.
 */
private val fileProviderName = BaseApplication.mAppContext.packageName + ".fileprovider"

/**
 * 拍照
 */
fun startTakePicture(activity: Activity, requestCode: Int, file: File? = null, providerName: String? = null) {
    try {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // With no file, getFileProvider returns null and the output extra is null.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileProvider(activity, file, providerName ?: fileProviderName))
        intent.putExtra("return-data", true)
        activity.startActivityForResult(intent, requestCode)
    } catch (e: ActivityNotFoundException) {
        "打开相机失败".toastShort()
    }
}

/**
 * 相册选择图片
 */
fun startChooseAlbum(activity: Activity, requestCode: Int) {
    // Picks any image type; the chosen uri comes back in the result intent.
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "image/*"
    activity.startActivityForResult(intent, requestCode)
}


/**
 * 获取FileProvider对应的Uri，用于照相，裁剪图片
 */
fun getFileProvider(context: Context, file: File?, providerName: String? = null): Uri? {
    file ?: return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context, providerName ?: fileProviderName, file)
    } else {
        Uri.fromFile(file)
    }
}
