/*
 * Error kinds, each with a numeric code and a user-facing message in Chinese.
 */
package com.draravik.lib_network.request

/**
 * 错误类型：key 为错误码，value 为提示信息
 */
enum class Error(val key: Int, val value: String) {
    UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    NETWORK_ERROR(1002, "网络连接错误，请稍后重试"),
    SSL_ERROR(1004, "证书出错，请稍后再试"),
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后重试"),
}
