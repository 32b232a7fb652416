/*
 * Loads an image as a bitmap with center crop and rounded corners, then resizes the ImageView to
 * the screen width minus 32dp at the image's aspect ratio. The view is captured by a SimpleTarget,
 * and its layout params are set only when the bitmap arrives.
 */
package com.draravik.lib_base.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.draravik.lib_base.R
import com.draravik.lib_base.ext.getDp

object GlideUtils {

    //原图加载 按比例和屏幕宽度适应
    fun setOriginalScaleImages(
        context: Context,
        imageView: ImageView?,
        imageUrl: String?,
        defaultImage: Int = R.drawable.base_image_default,
        radius: Int = 4
    ) {
        if (imageView == null) return

        // A null url loads the default drawable; an empty or http-prefixed url is used as is; any
        // other string is treated as a relative path and given a fixed base address.
        val loadUrl = if (imageUrl == null) {
            defaultImage
        } else {
            if (imageUrl.isEmpty() || imageUrl.startsWith("http")) {
                imageUrl
            } else {
                "http://img.example/$imageUrl"
            }
        }
        Glide.with(context)
            .asBitmap()
            .load(loadUrl)
            .apply(
                RequestOptions()
                    .dontAnimate()
                    .placeholder(defaultImage)
                    .skipMemoryCache(false)
                    .transforms(CenterCrop(), RoundedCorners(radius.getDp()))
            )
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    val imgWidth = resource.width
                    val imgHeight = resource.height
                    val screenWidth =
                        ScreenUtils.getScreenWidth() - 32.getDp()//屏幕宽度减去左右内边距之和,才是真正显示的图片宽度
                    // Height keeps the aspect ratio in integer math: a screenWidth of 984 and a
                    // 500x250 bitmap give 984*250/500 = 492.
                    val scaleHeight = screenWidth * imgHeight / imgWidth
                    // The view's params are replaced by LinearLayout params whose 16dp start and
                    // end margins match the 32dp taken off the width.
                    val params = LinearLayout.LayoutParams(screenWidth, scaleHeight)
                    params.marginStart = 16.getDp()
                    params.marginEnd = 16.getDp()
                    params.topMargin = 16.getDp()
                    imageView.layoutParams = params
                    imageView.setImageBitmap(resource)
                }
            })
    }


}
