/*
 * An exception that carries an error code, a message for display and log text. One constructor
 * takes raw strings with fallbacks, and the other maps an Error entry and its cause.
 */
package com.draravik.lib_network.request

class AppException : Exception {

     var errorMsg: String
     var errCode: String = "500"
     var errorLog: String? = null
    var exceptionMsg: String? = ""

    constructor(errCode: String?, error: String?, errorLog: String? = "") : super(error) {
        // Null inputs fall back: the message to a fixed default, the code to "500", and the log
        // text to the resolved message.
        this.errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode ?: "500"
        this.errorLog = errorLog ?: this.errorMsg
    }

    constructor(
        error: Error,
        e: Throwable?,
        exceptionMsg: String = ""
    ) {
        this.errCode = error.key.toString()
        this.errorMsg = error.value
        this.errorLog = e?.message
        // An empty exceptionMsg falls back to errorMsg, so it is empty only when errorMsg is.
        this.exceptionMsg = if (exceptionMsg == "") {
            errorMsg
        } else {
            exceptionMsg
        }
    }

    override fun toString(): String {
        return "AppException(errorMsg='$errorMsg', errCode=$errCode, errorLog=$errorLog)"
    }
}
