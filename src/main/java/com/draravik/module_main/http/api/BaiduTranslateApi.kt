package com.draravik.module_main.http.api

import com.draravik.module_main.bean.BaiduTranslateModel

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Answers bare JSON, without the AppResult wrapper; sign = md5(appid + q + salt + key).
 */
interface BaiduTranslateApi {

    @GET("translate")
    suspend fun translate(@Query("q") q: String,
                          @Query("from") from: String,
                          @Query("to") to: String,
                          @Query("appid") appid: String,
                          @Query("salt") salt: String,
                          @Query("sign") sign: String): BaiduTranslateModel
}
