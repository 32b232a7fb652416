package com.draravik.module_main.bean

/**
 * 上传文件成功*/
data class FileResult(
    var fileUrl: String? = "",//文件路径
)
