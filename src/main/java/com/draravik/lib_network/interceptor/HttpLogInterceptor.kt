/*
 * OkHttp interceptor that collects request and response details into one string and logs it after
 * the response arrives.
 */
package com.draravik.lib_network.interceptor

import com.draravik.lib_base.utils.logDebug
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okio.Buffer

/**
 * 网络日志：NONE 不打印，BASIC 请求行和响应行，HEADERS 加上头信息，BODY 再加上请求体和响应体
 */
class HttpLogInterceptor : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    var level = Level.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // NONE skips all logging work.
        if (level == Level.NONE) return chain.proceed(request)
        val log = StringBuilder("--> ${request.method} ${request.url}\n")
        // The >= check compares enum ordinals, so BODY also prints headers and the declaration
        // order matters.
        if (level >= Level.HEADERS) request.headers.forEach { log.append("${it.first}: ${it.second}\n") }
        val body = request.body
        // 文件上传的请求体不打印
        if (level == Level.BODY && body != null && body !is MultipartBody) {
            // Multipart bodies are skipped; other bodies are copied into an in-memory buffer and
            // read as UTF-8.
            val buffer = Buffer()
            body.writeTo(buffer)
            log.append(buffer.readUtf8()).append("\n")
        }
        val start = System.currentTimeMillis()
        // The elapsed time covers the rest of the chain, including the network call.
        val response = chain.proceed(request)
        log.append("<-- ${response.code} ${response.message} (${System.currentTimeMillis() - start}ms)\n")
        if (level >= Level.HEADERS) response.headers.forEach { log.append("${it.first}: ${it.second}\n") }
        // peekBody 不消耗响应体
        if (level == Level.BODY) log.append(response.peekBody(1024 * 1024L).string())
        // The log holds at most 1048576 body bytes from peekBody; the response returned below
        // still carries its full body.
        logDebug("HttpLog", log.toString())
        return response
    }
}
