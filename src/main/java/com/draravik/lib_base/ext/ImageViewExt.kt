/*
 * Extension helpers load images into an ImageView with Glide. load builds RequestOptions from its
 * flags and picks the model, passing http strings through HeaderUtils when isDora is set. It then
 * optionally adds a cross-fade and a listener before starting the request into the view.
 * loadOSSPic and loadPrivateUrl are fixed-form shortcuts, and getADMPicSuffix yields a query
 * string to append to image paths.
 */
package com.draravik.lib_base.ext

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.draravik.lib_base.R
import com.draravik.lib_base.header.HeaderUtils
import com.draravik.lib_base.utils.logDebug

fun ImageView.load(
    url: Any?,
    style: Int = 0,
    placeholder: Int = R.color.colorGray,
    error: Int = R.color.colorGray,
    isCircle: Boolean = false,
    isCenterCrop: Boolean = false,
    roundRadius: Int = 0,
    isCrossFade: Boolean = false,
    isForceOriginalSize: Boolean = false,
    targetWidth: Int = 0,
    targetHeight: Int = 0,
    onlyLoadImage: Boolean = false,
    onImageLoad: ((drawable: Drawable) -> Unit)? = null,
    onImageFail: (() -> Unit)? = null,
    isDora: Boolean = true
) {

    var options = RequestOptions().placeholder(placeholder).error(error)
    // Assigns only when the view's scale type differs, so a view already in CENTER_CROP is left
    // untouched; the CenterCrop transform below is separate from this view setting.
    if (isCenterCrop && this.scaleType != ImageView.ScaleType.CENTER_CROP) {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }
    when {
        isCircle -> options = options.transform(CircleCrop())
        roundRadius != 0 -> {
            when {
                // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
                // bitmap that fills the view.
                isCenterCrop -> options =
                        options.transforms(CenterCrop(), RoundedCorners(roundRadius))
                else -> options = options.transform(RoundedCorners(roundRadius))
            }
        }
    }
    if (isForceOriginalSize) {
        options = options.override(Target.SIZE_ORIGINAL)
    }
    // Applied after the SIZE_ORIGINAL override, so when both width and height are nonzero they
    // replace it; a zero in either leaves the earlier sizing in place.
    if (targetWidth != 0 && targetHeight != 0) {
        options = options.override(targetWidth, targetHeight)
    }
    logDebug("pic", "加载图片的链接地址 $url")
    var loadUrl: Any?
    if (isDora && url != null && url is String &&
        (url.startsWith("http") || url.startsWith("https"))
    ) {
        loadUrl = HeaderUtils.getGlideUrl(url)
    } else loadUrl = url

    val requestBuilder = Glide.with(this.context).load(loadUrl).apply(options)
    requestBuilder?.run {
        if (isCrossFade) {
            transition(DrawableTransitionOptions.withCrossFade())
        }
        // The listener, and with it onImageFail, is attached only when onImageLoad is given.
        // Returning true from onResourceReady tells Glide the resource was handled, so Glide does
        // not set it on the target itself. Returning false on failure lets the error drawable
        // show.
        if (onImageLoad != null) {

            listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    onImageFail?.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onImageLoad.invoke(resource!!)
                    return true
                }
            })
        }
        // When onlyLoadImage is true the request is configured but into is never called, so Glide
        // does not start it.
        if (!onlyLoadImage) {
            into(this@load)
        }
    }
}


/**
 * An empty or null path shows defaultImg; otherwise path is appended to a fixed host. Both
 * branches crop the image to a circle.
 */
fun ImageView.loadOSSPic(path: String?, defaultImg: Int) {
    if (TextUtils.isEmpty(path)) {
        Glide.with(context)
            .load(defaultImg)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(this)
    } else {
        Glide.with(context)
            .load("http://oss.cdn.example/$path")
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(this)
    }
}

fun ImageView.loadPrivateUrl(url: String) {
    Glide.with(context)
        .load(url)
        .into(this)
}


/**
 * Maps a level to a query suffix for an image URL; level 0 and any level not listed, such as 5,
 * give an empty string.
 */
fun getADMPicSuffix(level: Int): String {
    var sub = ""
    when (level) {
        0 -> return sub
        1 -> sub = "?x-oss-process=style/app_w_200"
        2 -> sub = "?x-oss-process=style/app_w_100"
        3 -> sub = "?x-oss-process=style/app_w_50"
        4 -> sub = "?x-oss-process=style/app_w_30"
        10 -> sub = "?x-oss-process=style/admall_water"
        11 -> sub = "?x-oss-process=style/jicai_water"
    }
    return sub
}
