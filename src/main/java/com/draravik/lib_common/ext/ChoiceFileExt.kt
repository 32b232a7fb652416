/*
 * Adds image-picking helpers to Activity and Fragment that open the PictureSelector gallery for
 * images only. Both enable the camera entry and compression, turn cropping off, load thumbnails
 * through Glide and deliver the selected LocalMedia items to the given listener. The two functions
 * differ only in their receiver.
 */
package com.draravik.lib_common.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import com.draravik.lib_base.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

fun Activity.choicePicFile(
	maxSelectNum: Int,
	onResultCallbackListener: OnResultCallbackListener<LocalMedia>
) {
	// maxSelectNum caps how many images one pick can return.
	PictureSelector.create(this)
		.openGallery(PictureMimeType.ofImage())
		.maxSelectNum(maxSelectNum) //最大图片选择数量
		.isCamera(true)
		.isCompress(true)
		.showCropGrid(false)
		.withAspectRatio(1, 1)
		.imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
		.isEnableCrop(false)// 是否裁剪
		.forResult(onResultCallbackListener)
}


/**
 * This has the same option chain as the Activity version, so a change to the picker options must
 * be made in both.
 */
fun Fragment.choicePicFile(
	maxSelectNum: Int,
	onResultCallbackListener: OnResultCallbackListener<LocalMedia>
) {
	PictureSelector.create(this)
		.openGallery(PictureMimeType.ofImage())
		.maxSelectNum(maxSelectNum) //最大图片选择数量
		.isCamera(true)
		.isCompress(true)
		.showCropGrid(false)
		.withAspectRatio(1, 1)
		.imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
		.isEnableCrop(false)// 是否裁剪
		.forResult(onResultCallbackListener)
}
