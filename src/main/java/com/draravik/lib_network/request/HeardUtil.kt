/*
 * Builds request header data from device and app details, stores it as JSON in preferences, and
 * reads it back to produce a Base64 header value. initHeardInfo or cacheHeardInfo must store a
 * model before the read methods have data to return. The writes swallow exceptions, so a failure
 * leaves the previously stored value in place.
 */
package com.draravik.lib_network.request

import android.app.Activity
import android.content.Context
import android.util.Base64
import android.util.Log

import com.draravik.lib_base.ext.toJsonStr
import com.draravik.lib_base.utils.getPreferencesString
import com.draravik.lib_base.utils.putPreferencesString
import com.draravik.lib_base.utils.heard.AndroidUtil
import com.google.gson.Gson

/**
 *@Purpose 请求头信息封装和使用的地方
 */
object HeardUtil {


    const val HEARD_TAG = "请求头信息"
    const val HEARD_INFO_KEY = "heard_info"

    val gosn: Gson by lazy {
        Gson()
    }


    /**
     * 初始化头信息并存储
     */
    fun initHeardInfo(context: Context){

        try {
            // The network and location fields are set to empty strings here, and r is filled only
            // when the context is an Activity.
            val heard=RequestHeardModel()
            heard.deviceId=  AndroidUtil.getDeviceId(context)
            heard.deviceBrand=AndroidUtil.getDeviceBrand()
            heard.osVersion=AndroidUtil.getOsVersion()
            heard.deviceModel=AndroidUtil.getDeviceModel()
            heard.network=""
            if (context is Activity){
                heard.r=AndroidUtil.getDisplayInfomation(context)
            }
            heard.ver=AndroidUtil.getAppVersion(context)
            heard.region=""
            heard.lat=""
            heard.lon=""
            heard.locRegion=""
            val jsonString=gosn.toJson(heard)
            Log.d(HEARD_TAG,"initHeardInfo()："+jsonString)
            putPreferencesString(HEARD_INFO_KEY,jsonString)
        }catch (e: Exception){

        }
    }

    fun cacheHeardInfo(model: RequestHeardModel){
        try {
            // Replaces the stored JSON as a whole, under the same key that initHeardInfo uses.
            putPreferencesString(HEARD_INFO_KEY,gosn.toJson(model))
        }catch (e: Exception){

        }
    }

    fun getHeardInfoModel():RequestHeardModel{
        try {
            // Any read or parse failure is logged and yields a newly constructed RequestHeardModel
            // instead of an exception.
            val heardInfo=getPreferencesString(HEARD_INFO_KEY,"")
            return Gson().fromJson(heardInfo,RequestHeardModel::class.java)
        }catch (e: Exception){
            Log.d(HEARD_TAG,"getHeardInfoModel()_e："+e)
            return RequestHeardModel()
        }
    }

    /**
     * 获取Base64转码后的请求头
     */
    fun getRuquestHeardStr():String{
        val heardStr= getHeardInfoModel().toJsonStr()
        Log.d(HEARD_TAG,"getHeardRuquestStr()_replace："+heardStr)
        // NO_WRAP keeps the encoded text on one line, so it fits a single header value.
        return Base64.encodeToString(heardStr.toByteArray(), Base64.NO_WRAP)
    }

}
