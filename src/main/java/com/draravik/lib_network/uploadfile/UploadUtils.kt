/*
 * Wraps a File as a single OkHttp multipart part named "file", carrying the file's own name and a
 * multipart/form-data body.
 */
package com.draravik.lib_network.uploadfile

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object UploadUtils {
    fun dealFileParma(file: File): MultipartBody.Part {
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The builder exists only to produce the Part; parts[0] is the one part added.
        return MultipartBody.Builder().addFormDataPart(
            "file",
            file.name, requestBody
        )
            .setType(MultipartBody.FORM)
            .build().parts[0]
    }
}
