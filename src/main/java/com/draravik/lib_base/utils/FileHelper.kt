/*
 * Helpers for reading asset text, turning uris into paths, names and downscaled, EXIF-rotated
 * bitmaps, and measuring or emptying the app's cache directories. uriToBitmapOrientation reads the
 * orientation, calls uriToBitmap to decode with a sample size, then rotates the result.
 * uriToFileName falls back from uriToPath to the raw uri path, and uriToPath picks a branch by the
 * uri's authority and scheme, asking getDataColumn to query the _data column for provider-backed
 * uris. The cache helpers walk the internal and, when mounted, external cache dirs through
 * getFileSize or deleteFile.
 */
package com.draravik.lib_base.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigDecimal

import kotlin.math.roundToInt

/**
 * Every line of the asset is appended with its line break dropped, so "a\nb" yields "ab"; on
 * IOException any partial text is cleared and an empty string is returned.
 */
fun Context.getAssertString(fileName: String): String{
    val resultSb = StringBuilder()
    try {
        val inputReader = InputStreamReader(assets.open(fileName))
        val bufReader = BufferedReader(inputReader)
        var line: String? = ""
        bufReader.use { while (bufReader.readLine().also { line = it } != null) resultSb.append(line) }
    } catch (e: IOException) {
        e.printStackTrace()
        resultSb.clear()
    }
    return resultSb.toString()
}

/**
 * @param uri 原始图片
 */
fun uriToBitmap(context: Context, uri: Uri): Bitmap? {
    return uriToBitmap(context, uri, 720)
}

/**
 * @param uri 原始图片
 * @param targetWidth 压缩后的宽度，高度算出来一般会随之变小，因此不用传入
 */
fun uriToBitmap(context: Context, uri: Uri, targetWidth: Int): Bitmap? {
    val contentResolver = context.contentResolver
    val bitmapOptions = BitmapFactory.Options()
    //inJustDecodeBounds设置为true，解码器不返回bitmap对象，但是可以获取到bitmap的大小
    bitmapOptions.inJustDecodeBounds = true
    // First pass: with inJustDecodeBounds set, only outWidth and outHeight are filled, and a fresh
    // stream is opened below because this one has been read.
    contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, bitmapOptions) }
    //根据Bitmap大小进行缩放
    bitmapOptions.inSampleSize = Math.min(bitmapOptions.outWidth / targetWidth, 4)
    bitmapOptions.inJustDecodeBounds = false
    bitmapOptions.inPurgeable = true
    /*_Config解释：_
     * RGB_565:每个像素占两个字节，R：5位，G：6位，B：5位.
     *
     * ARGB_8888：每个像素占4字节.A：8位，R：8位，G：8位，B：8位.
     *
     * PS FROM CREATE PROJECT: ARGB分别是a透明（Alpha）度，red（红）色彩，green（绿）色彩，blue（蓝）色彩；
     *
     * ARGB_4444：每个像素占2个字节.A：4位，R：4位，G：4位，B：4位*
     * Alpha_8: 每个像素占1个字节. 只有透明度，没有颜色
     */bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565
    // Second pass decodes the pixels with that sample size; the result is null if the data can't
    // be decoded.
    val inputStream = contentResolver.openInputStream(uri)
    return inputStream.use { BitmapFactory.decodeStream(it, null, bitmapOptions) }
}

/**
 * 计算图片压缩尺寸
 *
 * @param options   配置
 * @param maxWidth  最大宽度
 * @param maxHeight 最大高度
 * 当sampleSize为2时，证明图片宽高均为原始宽高的1/2，图片尺寸为原始尺寸的1/4，以次类推
 */
private fun calculateSize(options: BitmapFactory.Options, maxWidth: Int = 720, maxHeight: Int = 1080): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1.0f
    if (height > maxHeight || width > maxWidth) {
        // The smaller overshoot ratio is rounded: height 2160 and width 1440 against 1080x720 give
        // min(2.0, 2.0) = 2, while 1500x700 gives min(1.39, 0.97), rounded to 1.
        inSampleSize = Math.min(height * 1.0f / maxHeight, width * 1.0f / maxWidth)
    }
    return inSampleSize.roundToInt()
}

fun uriToFileName(context: Context?, uri: Uri): String? {
    var path: String? = null
    if (context == null) {
        path = uri.path
    } else {
        // Any exception from uriToPath, such as a non-numeric downloads id, falls back to the
        // uri's own path.
        try {
            path = uriToPath(uri, context)
        } catch (e: Exception) {
            path = uri.path
        }
    }
    // A null path gives keyIndex 0 and an empty-string result; a path without '/' gives -1 and a
    // null result; "/sdcard/a.jpg" gives "a.jpg".
    val keyIndex = path?.lastIndexOf('/') ?: 0
    return if (keyIndex != -1) {
        path?.substring(keyIndex + 1) ?: ""
    } else null
}


/**
 * 根据图片地址转为Bitmap,如果传入地址就用地址，否则就用Uri
 *
 * @param context  上下文
 * @param uri      读取图片的uri
 * @param filePath 图片的文件路径
 */
fun uriToBitmapOrientation(context: Context, uri: Uri, filePath: String?, targetWidth: Int = 720): Bitmap? {
    var degree = 0
    var exifInterface: ExifInterface? = null
    // Orientation is read from filePath when given, otherwise from a stream on the uri, but the
    // bitmap is always decoded from the uri.
    if (filePath != null) {
        //根据图片的filepath获取到一个ExifInterface的对象
        exifInterface = ExifInterface(filePath)
    } else {
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            exifInterface = ExifInterface(inputStream)
        }
    }
    if (exifInterface != null) {
        // 读取图片中相机方向信息
        val ori = exifInterface!!.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
        // Only the three pure rotations map to a degree; flipped, transposed and undefined
        // orientations leave the image as decoded.
        degree = when (ori) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    val bitmap = uriToBitmap(context, uri, targetWidth)
    if (degree == 0) {
        return bitmap
    } else if (bitmap == null) {
        return bitmap
    } else {
        // A 90 or 270 degree turn swaps the dimensions, so a 720x540 decode becomes 540x720.
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        // 创建新的图片
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true)
    }

}

/**
 * uri转换为本地路径
 */
fun uriToPath(uri: Uri, context: Context): String? {
    var imagePath: String? = null
    if (DocumentsContract.isDocumentUri(context, uri)) {
        // 如果是document类型的uri,则通过document id处理
        val docId = DocumentsContract.getDocumentId(uri)
        if (isExternalStorageDocument(uri)) { //文档类型
            // A docId like "primary:DCIM/a.jpg" becomes the external storage directory plus
            // "/DCIM/a.jpg"; other volume prefixes go under /storage, and a docId without ':'
            // makes split[1] throw.
            val split = docId.split(":")
            imagePath = split[0].let {
                if (it.equals("primary", ignoreCase = true)) {
                    "${Environment.getExternalStorageDirectory()}/${split[1]}"
                } else {
                    "/storage/${split[0]}/${split[1]}"
                }
            }
        } else if (isDownloadsDocument(uri)) { //下载内容类型
            // The docId must parse as a Long, otherwise valueOf throws NumberFormatException.
            val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(docId))
            imagePath = contentUri?.let { getDataColumn(context, it, null, null) }
        } else if (isMediaDocument(uri)) { //媒体类type
            // A docId like "image:42" picks the Images table by its prefix and matches 42 against
            // _ID; an unknown prefix returns null at once.
            val type = docId.split(":")
            val mediaUri = when {
                type[0].equals("image") -> {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI //媒体类标识
                }
                type[0].equals("video") -> {
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI //媒体类标识
                }
                type[0].equals("audio") -> {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI //媒体类标识
                }
                else -> {
                    return null
                }
            }
            val selection = MediaStore.Images.Media._ID + "=?"
            val selectionArgs = arrayOf(type[1])
            imagePath = mediaUri?.let { getDataColumn(context, it, selection, selectionArgs) }
        }
    } else if ("content".equals(uri.getScheme(), ignoreCase = true)) {
        //普通类型
        imagePath = uri?.let { getDataColumn(context, it, null, null) }
    } else if ("file".equals(uri.getScheme(), ignoreCase = true)) {
        //file类型
        imagePath = uri?.path
    }
    // Null when no branch matches, such as a document uri from another provider or a scheme other
    // than content or file.
    return imagePath
}

private fun isExternalStorageDocument(uri: Uri): Boolean {
    return "com.android.externalstorage.documents" == uri.authority
}

private fun isDownloadsDocument(uri: Uri): Boolean {
    return "com.android.providers.downloads.documents" == uri.authority
}

private fun isMediaDocument(uri: Uri): Boolean {
    return "com.android.providers.media.documents" == uri.authority
}

/**
 * Returns the _data value of the first matching row, or null for a null uri, a null cursor or no
 * rows; the finally block closes the cursor on every exit, including the early return.
 */
private fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
    var cursor: Cursor? = null
    val column = "_data"
    val projection = arrayOf(column)
    uri?.let {
        try {
            cursor = context.contentResolver.query(it, projection, selection, selectionArgs, null)
            cursor?.let {
                if (cursor!!.moveToFirst()) {
                    val columnIndex = cursor!!.getColumnIndexOrThrow(column)
                    return cursor!!.getString(columnIndex)
                }
            }
        } finally {
            cursor?.close()
        }
    }
    return null
}

/**
 * 清理所有缓存
 */
fun clearAllCache(context: Context) {
        // deleteFile removes files only, so the cache folders and their subfolders stay in place,
        // now empty.
        deleteFile(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteFile(context.externalCacheDir)
        }
    }

/**
 * 获取所有缓存大小
 */
fun getAllCacheSize(context: Context): String {
    val cacheSize = getFileSize(context.cacheDir)
    // When external storage is mounted, its cache is added to the internal one.
    val totalCacheSize = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        cacheSize + getFileSize(context.externalCacheDir)
    } else {
        cacheSize
    }
    return getFormatSize(totalCacheSize.toDouble())
}


/**
 * 格式化单位
 */
fun getFormatSize(size: Double): String {
    // Each step divides by 1024 and stops at the first unit under 1, keeping two decimals rounded
    // half up: 1536.0 gives "1.50KB", 3221225472.0 gives "3.00GB", and under 1024 bytes gives
    // "0K".
    val kiloByte = size / 1024
    if (kiloByte < 1) {
        return "0K"
    }

    val megaByte = kiloByte / 1024
    if (megaByte < 1) {
        return BigDecimal(kiloByte.toString())
            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
    }

    val gigaByte = megaByte / 1024
    if (gigaByte < 1) {
        return BigDecimal(megaByte.toString())
            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
    }

    val teraBytes = gigaByte / 1024
    if (teraBytes < 1) {
        return BigDecimal(gigaByte.toString())
            .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
    }
    return BigDecimal(teraBytes)
        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
}

/**
 * 获取文件大小
 */
internal fun getFileSize(dir: File?): Long {
    // A null dir, a plain file or an unlistable directory counts as 0; subdirectories are summed
    // recursively.
    if (dir == null) return 0
    val files = dir.listFiles() ?: return 0
    var dirSize = 0L
    files.forEach {
        dirSize += if (it.isDirectory) {
            getFileSize(it)
        } else {
            it.length()
        }
    }
    return dirSize
}

/**
 * 常用的方法：删除文件
 */
private fun deleteFile(dir: File?) {
    dir ?: return
    if (dir.isDirectory) {
        dir.listFiles()?.let {
            it.forEach {
                deleteFile(it)
            }
        }
    } else if (dir.isFile) {
        dir.delete()
    }
}
