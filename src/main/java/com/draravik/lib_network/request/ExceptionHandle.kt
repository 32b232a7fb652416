/*
 * Turns any throwable raised during a request into an AppException by matching its type to an
 * Error category. HTTP failures also read the server's error body with Gson into ErrorBean and use
 * its message as the exception message. Any failure while parsing that body is swallowed, which
 * leaves the message empty. An AppException passes through unchanged, and a null or unmatched
 * throwable becomes UNKNOWN.
 */
package com.draravik.lib_network.request

import android.net.ParseException

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.net.ssl.SSLException

import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException

import retrofit2.HttpException

/**
 * 异常管理
 */
object ExceptionHandle {

    fun handleException(e: Throwable?): AppException {
        // A null throwable still yields a result, with no log text taken from a cause.
        if (e == null) return AppException(
            Error.UNKNOWN,
            e
        )
        return when (e) {
            is HttpException -> {
                // The server message, or an empty string, becomes exceptionMsg, which then falls
                // back to the Error text.
                AppException(Error.NETWORK_ERROR, e, handleErrorMsg(e))
            }

            is JsonParseException, is JSONException,
            is ParseException, is MalformedJsonException -> {
                AppException(Error.PARSE_ERROR, e)
            }

            //            网络和连接超时报错
            is ConnectException -> {
                AppException(Error.NETWORK_ERROR, e)
            }

            is SSLException -> {
                AppException(Error.SSL_ERROR, e)
            }

            is ConnectTimeoutException -> {
                AppException(Error.TIMEOUT_ERROR, e)
            }

            is SocketTimeoutException -> {
                AppException(Error.TIMEOUT_ERROR, e)
            }

            is UnknownHostException -> {
                AppException(Error.NETWORK_ERROR, e)
            }

            is AppException -> {
                e
            }

            else -> {
                AppException(Error.UNKNOWN, e)
            }
        }
    }

    private fun handleErrorMsg(e: HttpException): String {
        var exceptionMsg = ""
        try {
            // Reading the error body consumes it, so it cannot be read a second time after this
            // call.
            val errorInfo = e.response()?.errorBody()?.string() ?: ""
            val errorBean = Gson().fromJson(errorInfo, ErrorBean::class.java)
            // Only a string message is used. An empty body, non-JSON text or a non-string message
            // all leave the result empty.
            if (errorBean.message is String) exceptionMsg = errorBean.message
        } catch (e: Exception) {
        }
        return exceptionMsg
    }


    data class ErrorBean(
        val status: String? = "",
        val content: Any? = null,
        val message: Any? = "",
        val errorCode: String? = "",
        val timestamp: String? = ""
    )


}
