/*
 * Reads the token stored under key_token on each request and, when it is non-empty, adds an
 * Authorization: Bearer header; otherwise the request is passed on unchanged.
 */
package com.draravik.lib_network.interceptor

import android.util.Log
import com.draravik.lib_base.utils.getPreferencesString
import okhttp3.Interceptor
import okhttp3.Response

class TokenHeaderInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Reading on every call means a newly saved token applies to the next request.
        val token = getPreferencesString("key_token", "")
        if (token.isNullOrEmpty()) {
            return chain.proceed(chain.request())
        }
        val newRequest = chain.request()
            .newBuilder()
            .addHeader("Authorization", "Bearer $token")
            .build()
        Log.e("TokenHeaderInterceptor", "intercept")
        return chain.proceed(newRequest)
    }

}
