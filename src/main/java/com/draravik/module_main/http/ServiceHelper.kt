package com.draravik.module_main.http

import com.draravik.lib_network.request.NewRetrofitHelper
import com.draravik.module_main.http.api.ApiService
import com.draravik.module_main.http.api.BaiduTranslateApi

object ServiceHelper {
    private val mainUrl = "http://203.0.113.10:8322/app/"
    internal fun <T> getServiceApi(c: Class<T>, baseUrl: String = mainUrl): T {
        return NewRetrofitHelper.getService(c, baseUrl)
    }

    val apiService: ApiService by lazy {
        getServiceApi(ApiService::class.java)
    }

    val baiduTranslateApi: BaiduTranslateApi by lazy {
        getServiceApi(BaiduTranslateApi::class.java,"https://fanyi-api.baidu.com/api/trans/vip/")
    }
}
