/*
 * Runs two timed string sequences as flows and publishes each value to LiveData for observers.
 * Each public call launches a new coroutine in viewModelScope, and clearing the ViewModel cancels
 * it. Calling a method again before the last run ends leaves two runs posting to the same
 * LiveData.
 */
package com.draravik.module_main.login

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.draravik.lib_base.viewmodel.BaseViewModel

import com.socks.library.KLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class AccountViewModel(application: Application) : BaseViewModel(application) {
    var countDownTime: MutableLiveData<String> = MutableLiveData()
    var progressTime:MutableLiveData<String> = MutableLiveData()
    /**
     * A negative num emits nothing. For 60 it emits "60" down to "0", which is 61 values, each
     * followed by a one-second delay, so it ends after about 61 s.
     */
    private fun countDown(num:Int):Flow<String> = flow {
        if(num < 0)
            return@flow
        for(time in 0..num){
            emit("${num - time}")
            delay(1000)
        }
    }

    fun countNumber(){

        viewModelScope.launch {
            // flowOn moves only the upstream emit and delay onto IO; collection stays in
            // viewModelScope's dispatcher.
            countDown(60).flowOn(Dispatchers.IO)
                .collect{
                    countDownTime.postValue(it)
                }
        }
    }

    /**
     * Emits "0" through "100" (101 values) 30 ms apart, about 3 s in total.
     */
    private fun mockProgressCountDown(num:Int = 100):Flow<String> = flow {

        for(time in 0..100){
            emit("${ time}")
            delay(30)
        }
    }


    fun mockProgress() {
        viewModelScope.launch {
            mockProgressCountDown().flowOn(Dispatchers.IO)
                .collect{
                    KLog.d("AccountViewModel","Flow:$it")
                    // postValue hands the value to the main thread, and values posted before the
                    // main thread runs can merge so that observers see only the latest.
                    progressTime.postValue(it)
                }
        }
    }
}
