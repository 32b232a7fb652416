/*
 * Lets a MediatorLiveData follow one request's LiveData until that request reports completion.
 */
package com.draravik.lib_network.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// 确保数据加载完毕后从MediatorLiveData中移除
fun <T> MediatorLiveData<ResultData<T>>.addSource(liveData: LiveData<ResultData<T>>) {
    addSource(liveData) {
        // Removing the source on COMPLETE stops later updates, and the completed value is still
        // forwarded below.
        if (it.requestStatus == RequestStatus.COMPLETE) removeSource(liveData)
        value = it
    }
}
