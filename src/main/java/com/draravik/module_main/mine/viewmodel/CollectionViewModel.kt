/*
 * Runs three collection requests (adding an audio item, listing collected items, removing an item)
 * and publishes each outcome through LiveData fields that the UI observes. Each public method
 * shows loading, builds a RequestAction that wraps one ServiceHelper.apiService call, and then
 * runs it in viewModelScope. A local callback receives START, then SUCCESS or ERROR, then
 * COMPLETE. The COMPLETE step hides loading after a short delay. The three methods repeat the same
 * request pipeline, differing only in the endpoint, the LiveData they post to and the delay.
 */
package com.draravik.module_main.mine.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.draravik.lib_base.utils.showCustomToast
import com.draravik.lib_base.viewmodel.BaseViewModel
import com.draravik.lib_network.base.BaseAppResult
import com.draravik.lib_network.request.ApiEmptyResponse
import com.draravik.lib_network.request.ApiErrorResponse
import com.draravik.lib_network.request.ApiResponse
import com.draravik.lib_network.request.ApiSuccessResponse
import com.draravik.lib_network.request.AppException
import com.draravik.lib_network.request.ExceptionHandle
import com.draravik.lib_network.request.RequestAction
import com.draravik.lib_network.request.RequestStatus
import com.draravik.lib_network.request.ResultData
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.http.ServiceHelper

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 收藏相关
 */
class CollectionViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Gets true after a successful add and false after an error, but nothing on an empty response,
     * so observers must not wait on it for every call.
     */
    val addCollect = MutableLiveData<Boolean>()
    /**
     * Follows the same rule as addCollect, but for removals made by delCollection.
     */
    val delCollect = MutableLiveData<Boolean>()
    /**
     * Updated only on SUCCESS, so after an error or an empty response observers keep the previous
     * list.
     */
    val collectionList = MutableLiveData<List<ReaderModel>>()

    /**
     * 添加收藏听书
     */
    fun addCollection(audioId: String, userId: String) {
        // Paired with the hideLoading call in the COMPLETE branch, which is reached on every
        // non-cancelled path through the coroutine below.
        showLoading()
        val action = RequestAction<BaseAppResult<Any>>().apply {
            api {
                ServiceHelper.apiService.addCollection(
                    mutableMapOf(
                        "audioId" to audioId, "userId" to userId,
                    )
                )
            }
        }
        viewModelScope.launch {
            // Maps each status to a UI effect; START and any other status fall into the empty else
            // branch and do nothing.
            val callback: ResultData<Any>.() -> Unit = {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        addCollect.postValue(true)
                    }
                    RequestStatus.ERROR -> {
                        addCollect.postValue(false)
                        showCustomToast(error?.errorMsg ?: "")
                    }
                    // Runs in its own coroutine so the request coroutine can finish at once, while
                    // the spinner stays visible for 500 ms before hideLoading.
                    RequestStatus.COMPLETE -> viewModelScope.launch {
                        delay(500)
                        hideLoading()
                    }
                    else -> {}
                }
            }
            // Sent before the network call; the callback ignores START, so it has no visible
            // effect here.
            callback(ResultData.start())
            // Any exception from the API call but a cancellation is turned into an error response, so
            // it reaches the ERROR branch instead of ending the coroutine before COMPLETE.
            val response: ApiResponse<BaseAppResult<Any>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: ", e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // result holds the response body only for ApiSuccessResponse, whether the server
            // reported success or failure; the empty and error branches yield null, so COMPLETE
            // then carries no data.
            val result = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u7a7a\u8fd4\u56de")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    // Transport success is not enough: SUCCESS is sent only when the body reports
                    // isResultSuccess, and otherwise an AppException is built from the body's
                    // errCode and resultMessage and goes down the ERROR path.
                    if (body?.isResultSuccess() == true) {
                        callback(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u72b6\u6001\u51fa\u9519")
                        callback(ResultData.error(AppException(body!!.errCode, body.resultMessage)))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("\u51fa\u9519\u6570\u636e", response.toString())
                    // Forwards the exception that the ApiErrorResponse already carries, including
                    // one produced by ExceptionHandle in the catch block above, so its errorMsg
                    // appears in the toast.
                    callback(ResultData.error(response.exception))
                    null
                }
            }
            // Reached after each of the three response kinds, so loading is hidden whether the
            // call succeeded, failed or came back empty; only a rethrown cancellation skips it.
            callback(ResultData.complete(result?.resultData))
        }
    }


    /**
     * 获取收藏列表
     */
    fun getCollection(userId: String, bookType: String) {
        // The same pipeline as addCollection, but the typed result is a list of ReaderModel taken
        // from the body's resultData.
        showLoading()
        val action = RequestAction<BaseAppResult<List<ReaderModel>>>().apply {
            api {
                ServiceHelper.apiService.getCollection(userId, bookType)
            }
        }
        viewModelScope.launch {
            val callback: ResultData<List<ReaderModel>>.() -> Unit = {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        // data is posted as it arrives from resultData, so observers should allow
                        // for an empty list.
                        collectionList.postValue(data)
                    }
                    RequestStatus.ERROR -> {
                        // Unlike the add and remove methods, an error here posts nothing to
                        // LiveData and only shows the toast.
                        showCustomToast(error?.errorMsg ?: "")
                    }
                    RequestStatus.COMPLETE -> viewModelScope.launch {
                        // Uses a 300 ms delay instead of the 500 ms used by the add and remove
                        // calls.
                        delay(300)
                        hideLoading()
                    }
                    else -> {}
                }
            }
            callback(ResultData.start())
            // Cancellation is rethrown so that leaving the screen stops the coroutine; every other
            // failure becomes an ApiErrorResponse.
            val response: ApiResponse<BaseAppResult<List<ReaderModel>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: ", e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u7a7a\u8fd4\u56de")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    if (body?.isResultSuccess() == true) {
                        callback(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u72b6\u6001\u51fa\u9519")
                        callback(ResultData.error(AppException(body!!.errCode, body.resultMessage)))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("\u51fa\u9519\u6570\u636e", response.toString())
                    callback(ResultData.error(response.exception))
                    null
                }
            }
            // As in addCollection, COMPLETE always follows SUCCESS or ERROR, and also follows an
            // empty response, which sends neither.
            callback(ResultData.complete(result?.resultData))
        }
    }


    /**
     * 移除收藏听书
     */
    fun delCollection(audioId: String, userId: String) {
        // Mirrors addCollection with the delCollection endpoint and the same audioId and userId
        // map, and posts its result to delCollect.
        showLoading()
        val action = RequestAction<BaseAppResult<Any>>().apply {
            api {
                ServiceHelper.apiService.delCollection(
                    mutableMapOf(
                        "audioId" to audioId, "userId" to userId,
                    )
                )
            }
        }
        viewModelScope.launch {
            val callback: ResultData<Any>.() -> Unit = {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        // true means the server's result check passed, not only that the HTTP call
                        // returned.
                        delCollect.postValue(true)
                    }
                    RequestStatus.ERROR -> {
                        // Posted before the toast, so an observer sees the failed state even if
                        // the error message is empty.
                        delCollect.postValue(false)
                        showCustomToast(error?.errorMsg ?: "")
                    }
                    RequestStatus.COMPLETE -> viewModelScope.launch {
                        // Keeps the 500 ms pause used by addCollection, so the loading time is the
                        // same for both toggle actions.
                        delay(500)
                        hideLoading()
                    }
                    else -> {}
                }
            }
            callback(ResultData.start())
            val response: ApiResponse<BaseAppResult<Any>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: ", e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u7a7a\u8fd4\u56de")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    if (body?.isResultSuccess() == true) {
                        callback(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u72b6\u6001\u51fa\u9519")
                        callback(ResultData.error(AppException(body!!.errCode, body.resultMessage)))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("\u51fa\u9519\u6570\u636e", response.toString())
                    callback(ResultData.error(response.exception))
                    null
                }
            }
            // Last step of the coroutine; because hiding loading runs in a separately launched
            // coroutine, this method returns before the spinner disappears.
            callback(ResultData.complete(result?.resultData))
        }
    }

}
