package com.draravik.lib_network.request

import com.draravik.lib_network.interceptor.HttpLogInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit instances are cached per service class plus base URL. Each cache miss builds a new
 * OkHttpClient from the shared builder and interceptors, so later changes reach only later instances.
 */
object NewRetrofitHelper {

    //可扩展拦截器
    val interceptors: MutableList<Interceptor> = mutableListOf()

    private val retrofitMap: MutableMap<String, Retrofit> = mutableMapOf()
    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(initLogInterceptor())

    private fun initLogInterceptor(): Interceptor = HttpLogInterceptor().apply {
        level = HttpLogInterceptor.Level.BODY
    }

    /**
     * Retrofit.create returns a fresh proxy on every call; only the Retrofit instance is reused.
     */
    fun <T> getService(apiService: Class<T>, baseUrl: String): T {
        return getRetrofit(apiService, baseUrl).create(apiService)
    }


    // Retrofit instances are cached per service class and base URL
    private fun <T> getRetrofit(apiService: Class<T>, baseUrl: String): Retrofit {
        retrofitMap[apiService.name + baseUrl]?.let {
            return it
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            // The list is read at each build, so interceptors put in it later still apply
            .client(builder.build().newBuilder().apply { this@NewRetrofitHelper.interceptors.forEach { addInterceptor(it) } }.build())
            .build()
            .also {
                retrofitMap[apiService.name + baseUrl] = it
            }
    }
}
