/*
 * Sends text to the translate API in a signed request and publishes the reply, and reads and
 * writes translation history in the local database. Each call builds its sign from the appid, the
 * query, a fresh random salt and the key, all read from string resources. Results go to observers
 * through LiveData. Each coroutine runs in viewModelScope, so it is cancelled along with the view
 * model. History calls run on Dispatchers.IO.
 */
package com.draravik.module_main.translate

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.draravik.lib_base.utils.BaseUtils
import com.draravik.lib_base.viewmodel.BaseViewModel
import com.draravik.module_main.R
import com.draravik.module_main.bean.BaiduTranslateModel
import com.draravik.module_main.db.GermanDataBase
import com.draravik.module_main.db.TranslateHistory
import com.draravik.module_main.http.ServiceHelper

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.random.Random

class TranslateViewModel(application: Application) : BaseViewModel(application) {

    // null when the request failed or the sign was refused (no trans_result)
    val translateResult = MutableLiveData<BaiduTranslateModel?>()
    val historyData = MutableLiveData<List<TranslateHistory>>()
    val insertHistory = MutableLiveData<Boolean>()

    fun translate(query: String, from: String, to: String) {
        val appid = getString(R.string.translate_appid)
        val key = getString(R.string.translate_key)
        // nextInt's upper bound is exclusive, so the salt is a five-digit number from 10000 to
        // 99999, drawn anew for every call.
        val salt = Random.nextInt(10000, 100000).toString()
        // The hash covers appid, query, salt and key in exactly that order, and it uses the same
        // salt that is sent with the request.
        val sign = BaseUtils().md5(appid + query + salt + key)
        viewModelScope.launch {
            val result = try {
                ServiceHelper.baiduTranslateApi.translate(query, from, to, appid, salt, sign)
            } catch (e: Throwable) {
                // Cancellation is rethrown so that a cancelled scope ends the coroutine instead of
                // posting null.
                if (e is CancellationException) throw e
                Log.e("翻译", "translate: ", e)
                null
            }
            // A reply without trans_result is posted as null, just like a failed call, so
            // observers check for a single failure value.
            translateResult.postValue(result?.takeIf { it.trans_result != null })
        }
    }

    // 最新的 GermanDB.HISTORY_SIZE 条
    fun getHistory(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            historyData.postValue(GermanDataBase.getDataBase(context).germanDao().queryTranslateHistory())
        }
    }

    fun insertHistory(context: Context, history: TranslateHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            GermanDataBase.getDataBase(context).germanDao().insertTranslateData(history)
            // This is posted only after the insert returns.
            insertHistory.postValue(true)
        }
    }
}
