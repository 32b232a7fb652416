/*
 * Creates each Retrofit service interface once, on first use. The main API is based at the server
 * URL plus "app/", and the translation API at its own URL; both URLs come from string resources.
 */
package com.draravik.module_main.http

import com.draravik.lib_base.utils.ctx
import com.draravik.lib_network.request.NewRetrofitHelper
import com.draravik.module_main.R
import com.draravik.module_main.http.api.ApiService
import com.draravik.module_main.http.api.BaiduTranslateApi

object ServiceHelper {
    private val mainUrl by lazy { ctx.getString(R.string.server_url) + "app/" }
    /**
     * Callers may pass another base URL; without one, the main URL is used.
     */
    internal fun <T> getServiceApi(c: Class<T>, baseUrl: String = mainUrl): T {
        return NewRetrofitHelper.getService(c, baseUrl)
    }

    val apiService: ApiService by lazy {
        getServiceApi(ApiService::class.java)
    }

    val baiduTranslateApi: BaiduTranslateApi by lazy {
        getServiceApi(BaiduTranslateApi::class.java, ctx.getString(R.string.translate_url))
    }
}
