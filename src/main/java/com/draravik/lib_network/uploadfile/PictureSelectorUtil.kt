/*
 * Opens the PictureSelector library to pick or shoot one image, then turns the returned LocalMedia
 * or Uri into a local path and a File for upload. byGallery and byCarme only launch the picker,
 * and the result is delivered back to the activity under the given request code. selectPhotoShow
 * then picks the most processed path from that result. getFilePathByUri resolves content URIs
 * through MediaStore. toFile, getFileByPath, isFileExists and isSpace turn a path string into an
 * existing File, or into null.
 */
package com.draravik.lib_network.uploadfile

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import com.draravik.lib_base.utils.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.socks.library.KLog
import java.io.File

object PictureSelectorUtil {
    /**
     * 相册 裁剪为正方形
     */
    fun byGallery(activity: Activity, requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        // Gallery picking allows one image and shows no camera tile; the image is cropped to a 1:1
        // square with a circular dimmed overlay and then compressed.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1) // 最大图片选择数量 int
            .isCamera(false)
            .isCompress(true)
            .showCropGrid(false)
            .withAspectRatio(1, 1)
            .imageEngine(GlideEngine.createGlideEngine())
            .isEnableCrop(true)
            .circleDimmedLayer(true)
            .forResult(requestCode)
    }

    /**
     * 拍照
     *
     * @param activity
     * @param isCrop   是否支持编辑
     * @param requestCode
     */
    fun byCarme(activity: Activity, isCrop: Boolean = true, requestCode: Int = PictureConfig.REQUEST_CAMERA) {
        // Camera capture uses the same square crop, but only when isCrop is true. Compression runs
        // at quality 60, and minimumCompressSize(100) leaves images under 100 KB uncompressed.
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .isPreviewImage(true)
            .isCamera(true)
            .isEnableCrop(isCrop) // 是否裁剪
            .isCompress(true) // 是否压缩
            .compressQuality(60) // 压缩质量 int
            .withAspectRatio(1, 1)
            .circleDimmedLayer(true)
            .showCropFrame(false)
            .showCropGrid(false)
            .minimumCompressSize(100) // 小于xxkb的图片不压缩
            .forResult(requestCode)
    }

    /**
     * 选择图片展示
     */
    fun selectPhotoShow(activity: Activity?, media: LocalMedia): String? {
        var headImage: String? = ""
        // Precedence: a cropped-only image uses cutPath, and any compressed image uses
        // compressPath, because compression is the last step. Otherwise Android Q (API 29) and
        // newer use androidQToPath, and older versions use realPath. Example: isCut=true and
        // isCompressed=true gives compressPath.
        if (media.isCut && !media.isCompressed) {
            // 裁剪过
            headImage = media.cutPath
        } else if (media.isCompressed || media.isCut && media.isCompressed) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            headImage = media.compressPath
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            headImage = media.androidQToPath // 高于Q版本,优先获取该路径参数
        } else {
            headImage = media.realPath
        }
        // These fallbacks apply when the chosen field is null or empty: first cutPath for cropped
        // media, then the platform path. The result can still be null or empty if every field is
        // unset.
        if (TextUtils.isEmpty(headImage) && media.isCut) {
            headImage = media.cutPath
        }
        if (TextUtils.isEmpty(headImage)) {
            headImage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                media.androidQToPath
            } else {
                media.realPath
            }
        }
        return headImage
    }

    /**
     * 获取文件地址
     */
    fun getFilePathByUri(uri: Uri, context: Context): String? {
        var path: String? = null
        if ("content" == uri.scheme) {
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA)
            val cursor =
                context.contentResolver.query(uri, projection, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                    // A missing column gives -1 and leaves path null.
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex)
                    }
                }
                cursor.close()
            }
        }
        return path
    }

    /**
     * Returns a File only when the path is non-blank and the file exists on disk. Any exception is
     * logged and gives null.
     */
    fun toFile(localPath: String?): File? {
        try {
            return if (isFileExists(getFileByPath(localPath))) {
                getFileByPath(localPath)
            } else {
                null
            }
        } catch (e: Exception) {
            KLog.d("文件转换:", "e $e")
        }
        return null
    }

    fun isFileExists(file: File?): Boolean {
        return if (file == null) false else file.exists()
    }

    fun getFileByPath(filePath: String?): File? {
        // A null or blank path gives null rather than a File with an empty or whitespace name.
        return if (isSpace(filePath)) null else File(filePath)
    }

    /**
     * Returns true for null, empty or all-whitespace strings. Examples: "  " gives true, and " a"
     * gives false because 'a' is not whitespace.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }
}
