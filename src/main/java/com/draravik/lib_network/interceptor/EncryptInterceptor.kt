/*
 * Encrypts request bodies with a fresh AES key and IV for each request, sends that pair
 * RSA-encrypted in the admallkey header, and decrypts the data field of the JSON reply with the
 * same pair. GET and DELETE requests, and requests without a body, pass through untouched. The
 * reply is parsed as AppResult. When its data is a string, it is decrypted, parsed as JSON and
 * written back; otherwise the reply body is returned as received. Any exception in this path
 * reaches the caller as an IOException.
 */
package com.draravik.lib_network.interceptor

import com.draravik.lib_base.utils.entry.AesEncryptUtil
import com.draravik.lib_base.utils.entry.RsaUtil
import com.draravik.lib_network.base.AppResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.socks.library.KLog
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONObject
import java.io.IOException
import java.util.Locale

class EncryptInterceptor : Interceptor {

    val gson: Gson by lazy {
        GsonBuilder()
            .disableHtmlEscaping()
            .create()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url.toString()
        // Lowercasing lets GET or Get match the same checks.
        val method = request.method.lowercase(Locale.getDefault()).trim()
        KLog.d("entry:", "method:" + method + " url:" + url)
        if (method == "get" || method == "delete") {
            return chain.proceed(request)
        }
        val oldRequestBody = request.body ?: return chain.proceed(request)
        try {
            val buffer = Buffer()
            oldRequestBody.writeTo(buffer)
            // The whole body is read into memory as UTF-8 text before encryption.
            val orignContent = buffer.readUtf8()
            KLog.d("entry:", "orign:$orignContent")
            buffer.close()
            val mediaType = oldRequestBody.contentType()
            // The key and IV are made for each request and kept in locals, because this request's
            // response must be decrypted with the same pair.
            val aesKey = AesEncryptUtil.generateKey(16)
            val aesIV = AesEncryptUtil.generateKey(16)
            val aesJo = JSONObject()
            aesJo.put("key",aesKey)
            aesJo.put("iv",aesIV)
            KLog.d("entry:", "初始AES")
            // The JSON holding key and iv is encrypted with the embedded RSA public key; the
            // result is sent in the admallkey header.
            val rsaKey = RsaUtil.publicEncrypt(aesJo.toString(),
                RsaUtil.string2PublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAotxqK+r94dH/bRXm8mnPK4IUUkds0Ziv71hTWDgA1UfatHeH4D2t/SWJy1xQ/+4ekn9jYdAkFVqxGou/+pysD0p8cPhpEX8DE5E8iHOAvXIVeG8BewNvEYgCMbPnRXcgJx18dtuMXV96XAgCA8XYQTxgKR/22qTCP9AavI/gAcOhS6Nhu8xtUiz3THuCkK9T3RuLfSfXfP7qyHuBlYgilcIb4A8W8kakFgCSN73MJdIyzPFZhOaCWSTQ+9gk0BMiSVel8Z8dzyVbCSF37F8U0wSmvPfWfgZpiyzJJtysJXYKb0O/crDRpsTrTt0Lh6WE3fSpxXgfetVqadnYsa3l2QIDAQAB")
            )
            val encryptContent = AesEncryptUtil.encrypt(orignContent, aesKey, aesIV)
            // The original content type is kept, even though the body is now ciphertext.
            val newRequestBody = RequestBody.create(mediaType, encryptContent)
            // Content-Length is taken from the new body so that it matches the encrypted size
            // rather than the plain one.
            request = request.newBuilder()
                .header("Content-Type", newRequestBody.contentType().toString())
                .header("Content-Length", newRequestBody.contentLength().toString())
                .header("admallkey",rsaKey)
                .method(request.method, newRequestBody)
                .build()
            val response = chain.proceed(request)
            val rawBody = response.body ?: return response //返回的实体
            // string() reads and consumes the reply body, so each return below has to attach a
            // freshly built body.
            val rawContent = rawBody.string()
            KLog.d("entry:", "初始Response$rawContent")
            KLog.d("entry:", "回调AES")
            val appResult = try {
                // A reply that is not valid JSON gives null here and is passed back with its raw
                // content.
                gson.fromJson<AppResult<Any>>(rawContent, object : TypeToken<AppResult<Any>>() {}.type)
            } catch (e: JsonSyntaxException) {
                null
            }
            KLog.d("entry:", "Gson后appResult"+appResult?.data)
            // Only a string data field is treated as ciphertext; objects, numbers or a null data
            // field leave the reply as received.
            val encryptedData = appResult?.data as? String
            if (appResult == null || encryptedData == null) {
                rawBody.close()
                return response.newBuilder()
                    .body(ResponseBody.create(rawBody.contentType(), rawContent))
                    .build()
            }
            //AES解密
            val desEntryBody = AesEncryptUtil.desEncrypt(encryptedData, aesKey, aesIV)
            KLog.d("entry:","解密后CONTENT"+desEntryBody)

            rawBody.close()//资源回收
            // Storing a JsonElement rather than the decrypted string makes the re-serialized reply
            // nest the payload as JSON, not as a quoted string.
            appResult.data = gson.fromJson(desEntryBody, JsonElement::class.java)
            val desEntryJson = gson.toJson(appResult)
            KLog.d("entry:","解密后desEntryBody"+desEntryJson)
            // The new reply body takes the request's media type, not the reply's own.
            val newResponseBody = ResponseBody.create(mediaType, desEntryJson)
            return response.newBuilder()
                .body(newResponseBody)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.d("entry:", "DataEncryptInterceptor：$e")
            // IOExceptions are rethrown as they are; other exceptions are wrapped with the
            // original kept as the cause.
            if (e is IOException) throw e
            throw IOException("DataEncryptInterceptor: $e", e)
        }
    }

}
