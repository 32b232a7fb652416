/*
 * Groups app-wide helpers: an MD5 hex digest, PictureSelector gallery launchers for an Activity or
 * a Fragment, a converter from selected media to path strings, and a dialer launcher. The Activity
 * launcher takes its look from two private builders, one for the gallery screens and one for the
 * crop screen, and each reads colours from the given Context. The picker and path helpers are
 * member extensions, so a BaseUtils instance must be in scope, for example inside
 * with(BaseUtils()) { ... }. The class holds no state between calls.
 */
package com.draravik.lib_base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.draravik.lib_base.R
import com.draravik.lib_base.ext.getDp
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureSelectorUIStyle
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

class BaseUtils {
    /*********************
     * md5 摘要（小写十六进制）
     */
    fun md5(text: String): String {
        // Hashes the UTF-8 bytes of text and writes each byte as two lowercase hex digits, so a
        // successful result is always 32 characters. If MD5 is unavailable, the stack trace is
        // printed and an empty string is returned.
        var hash: String
        try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(text.toByteArray())
            val hexString = StringBuilder()
            for (b in bytes) {
                // The and 0xff turns the signed byte into 0..255, so -1 gives "ff" rather than
                // "ffffffff". Values below 16 give a single digit, for example 0x0A gives "a",
                // which the padding below turns into "0a".
                var temp = Integer.toHexString(b.toInt() and 0xff)
                if (temp.length < 2) {
                    temp = "0$temp"
                }
                hexString.append(temp)
            }
            hash = hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            hash = ""
            e.printStackTrace()
        }

        return hash
    }

    /**************************
     * 图片选择
     */
    fun Activity.goSelectPics(requestCode:Int, mode:Int = PictureMimeType.ofImage(),
                              maxSelectNum:Int=1) {
        // Opens a multi-select gallery, images only by default through mode, with camera, preview,
        // compression and the original-image toggle on. The user must pick at least 1 item and at
        // most maxSelectNum items, including at most 1 video when mode allows videos. The
        // selection returns to this Activity under requestCode.
        PictureSelector.create(this)
                .openGallery(mode)
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style)
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .setPictureStyle(getWeChatStyle(this))
                .setPictureCropStyle(getWeChatCropStyle(this))
                .isWeChatStyle(true)//微信风格
                .isWithVideoImage(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isOriginalImageControl(true)
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isCompress(true)
                .forResult(requestCode)
    }
    /**
     * Copies each item's realPath into a new list in input order; an empty input gives an empty
     * list.
     */
    fun List<LocalMedia>.getStringPaths(): ArrayList<String> {
        val arr = arrayListOf<String>()
        if (this.isEmpty()) return arr
        this.forEach {
            arr.add(it.realPath)
        }
        return arr
    }
    /**
     * Builds a fresh dark style for the Activity picker on each call. It uses #393a3e for the
     * status, title and navigation bars, and takes its other colours and drawables from this
     * library's resources, resolved through ctx.
     */
    private fun getWeChatStyle(ctx:Context): PictureParameterStyle {
        // 相册主题样式配置
        val mPictureParameterStyle = PictureParameterStyle()
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e")
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor =
                Color.parseColor("#393a3e")
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor =
                ContextCompat.getColor(ctx, R.color.black)
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down
        // 相册文件夹列表选中后图标样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor =
                ContextCompat.getColor(ctx, R.color.picture_color_white)
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor =
                ContextCompat.getColor(ctx, R.color.picture_color_53575e)
        // 相册列表已完成按钮字体默认颜色
        mPictureParameterStyle.pictureRightDefaultTextColor =
                ContextCompat.getColor(ctx, R.color.picture_color_53575e)
        // 相册列表已完成按钮字体选中颜色
        mPictureParameterStyle.pictureRightSelectedTextColor =
                ContextCompat.getColor(ctx, R.color.picture_color_white)
        // 相册列表已完成按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle =
                R.drawable.picture_send_button_default_bg
        // This is the done-button background once something is selected, paired with the
        // unselected background set just above.
        mPictureParameterStyle.pictureCompleteBackgroundStyle =
                R.drawable.picture_send_button_bg
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureAlbumStyle =
                R.drawable.picture_new_item_select_bg
        // 勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector
        // 微信样式 相册标题栏背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle =
                R.drawable.picture_album_bg
        // 微信样式 选择框勾选样式
        mPictureParameterStyle.pictureWeChatChooseStyle =
                R.drawable.picture_wechat_select_cb
        // 微信样式 返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor =
                ContextCompat.getColor(ctx, R.color.picture_color_grey)
        // 选择数字样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval
        // 相册列表预览字体颜色
        mPictureParameterStyle.picturePreviewTextColor =
                ContextCompat.getColor(ctx, R.color.picture_color_white)
        // This grey value pairs with the white preview text colour set just above, for the other
        // state of the preview text.
        mPictureParameterStyle.pictureUnPreviewTextColor =
                ContextCompat.getColor(ctx, R.color.picture_color_9b)
        // 相册列表已完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor =
                ContextCompat.getColor(ctx, R.color.picture_color_white)
        // This pairs with the white completed text colour just above, as the grey for the other
        // state.
        mPictureParameterStyle.pictureUnCompleteTextColor =
                ContextCompat.getColor(ctx, R.color.picture_color_53575e)
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor =
                ContextCompat.getColor(ctx, R.color.picture_color_half_grey)
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete
        // 原图按钮勾选样式 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle =
                R.drawable.picture_original_wechat_checkbox
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(ctx, R.color.white)
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true
        // The navigation bar reuses #393a3e so that it matches the status and title bars.
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e")
        // The title bar height and arrow padding go through getDp instead of being set as bare
        // numbers.
        mPictureParameterStyle.pictureTitleBarHeight = 48.getDp()
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = 3.getDp()
        return mPictureParameterStyle
    }

    /**
     * Passes five positional arguments whose meaning is fixed by the PictureCropParameterStyle
     * constructor order, so reordering them changes which setting gets which value. The #393a3e
     * here matches the gallery style.
     */
    private fun getWeChatCropStyle(ctx:Context): PictureCropParameterStyle {
        // 裁剪主题 注意,isChangeStatusBarFontColor 这里统一设置了

        return PictureCropParameterStyle(
            ContextCompat.getColor(ctx, R.color.app_color_grey),
                ContextCompat.getColor(ctx, R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(ctx, R.color.white),
                true)
    }

    /*************************
     * 选择器
     */
    fun Fragment.goSelectPics() {
        // Launches the image gallery with the library defaults and none of the Activity version's
        // styling. The result returns to this Fragment under PictureConfig.CHOOSE_REQUEST, so the
        // result handling must check that code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /*************************
     * 拨打电话
     */
    fun callPhone(phone: String?, context: Context) {
        // TextUtils.isEmpty covers both null and "", so nothing is launched without a number.
        if (TextUtils.isEmpty(phone)) return
        val intent = Intent()
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed.
        intent.action = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:$phone")
        context.startActivity(intent)
    }
}
