/*
 * Loads the current user's course history into LiveData and records a course view for a user,
 * through the same inline request steps. Each method stores its API call in a RequestAction,
 * launches a coroutine on viewModelScope, and turns the call's result or thrown error into an
 * ApiResponse. It then feeds START, SUCCESS or ERROR, and COMPLETE results to a local onResult
 * callback. getHistory shows a loading indicator first and hides it only when COMPLETE arrives.
 * history is the state observers read.
 */
package com.draravik.module_main.mine.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draravik.aieducation.utils.userId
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
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.http.ServiceHelper
import com.socks.library.KLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HistoryViewModel(application: Application) : BaseViewModel(application)  {

    // The property getter and the loading function share the JVM name getHistory(),
    // differing only by return type.
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    val history= MutableLiveData<List<CourseListModel>>()


    /**
     * Fetches history for the imported userId and posts the list to history on success; observers
     * get no new value on empty or error responses.
     */
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    fun getHistory() {
        showLoading()
        // The action only stores the lambda; the request runs when the coroutine invokes
        // action.api.
        val action = RequestAction<BaseAppResult<List<CourseListModel>>>()
        action.api {
            ServiceHelper.apiService.getHistory(userId)
        }
        // Only SUCCESS and COMPLETE are handled, so START and ERROR fall through to the empty
        // branch and errors only reach the log.
        val onResult: (ResultData<List<CourseListModel>>) -> Unit = { data ->
            when (data.requestStatus) {
                // postValue can be called from any thread and delivers the list to observers on
                // the main thread.
                RequestStatus.SUCCESS -> history.postValue(data.data)
                RequestStatus.COMPLETE -> {
                    viewModelScope.launch {
                        // hideLoading runs 500 ms after COMPLETE in a separate coroutine, so
                        // clearing the ViewModel within that delay cancels it and skips the hide.
                        delay(500)
                        hideLoading()
                    }
                }
                else -> {}
            }
        }
        viewModelScope.launch {
            onResult(ResultData.start())
            val response: ApiResponse<BaseAppResult<List<CourseListModel>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Cancellation is rethrown so that clearing the ViewModel stops the coroutine
                // instead of being reported as a network error.
                if (e is CancellationException) throw e
                Log.e("网络请求", "requestData: ", e)
                // Any thrown error but a cancellation becomes an error response, so the result is still reported as
                // ERROR and then COMPLETE instead of ending the coroutine.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // Only a success response keeps its body here, so the final COMPLETE can carry its
            // resultData; empty and error responses yield null.
            val result: BaseAppResult<List<CourseListModel>>? = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("网络请求", "requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    // A present body counts as success only if isResultSuccess() holds; otherwise
                    // its errCode and resultMessage become an AppException reported as ERROR.
                    if (body != null && body.isResultSuccess()) {
                        onResult(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("网络请求", "requestData: 状态出错")
                        onResult(ResultData.error(AppException(body!!.errCode, body.resultMessage)))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("出错数据", response.toString())
                    onResult(ResultData.error(response.exception))
                    null
                }
            }
            // COMPLETE follows SUCCESS or ERROR on every path that reaches this line, with null
            // data when no body came back.
            onResult(ResultData.complete(result?.resultData))
        }

    }

    /**
     * The userId parameter shadows the imported userId, so the caller chooses whose history gets
     * the record; the outcome is only logged, with no LiveData update and no loading indicator.
     */
    fun addRecord(courseId:String,userId: String){
        // The map is sent as the request body, with courseId and userId as its two keys.
        val params = mutableMapOf<String, Any>()
        params["courseId"] = courseId
        params["userId"] = userId
        val action = RequestAction<BaseAppResult<Any>>()
        action.api {
            ServiceHelper.apiService.addHistory(params)
        }
        // Only SUCCESS and ERROR are logged; START and COMPLETE do nothing for this request.
        val onResult: (ResultData<Any>) -> Unit = { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> KLog.d("添加历史记录","成功："+data.data)
                RequestStatus.ERROR -> KLog.d("添加历史记录",data.error.toString())
                else -> {}
            }
        }
        viewModelScope.launch {
            onResult(ResultData.start())
            val response: ApiResponse<BaseAppResult<Any>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.e("网络请求", "requestData: ", e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // Same mapping as in getHistory; the body is kept only so COMPLETE can carry its
            // resultData.
            val result: BaseAppResult<Any>? = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("网络请求", "requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    if (body != null && body.isResultSuccess()) {
                        onResult(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("网络请求", "requestData: 状态出错")
                        onResult(ResultData.error(AppException(body!!.errCode, body.resultMessage)))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("出错数据", response.toString())
                    onResult(ResultData.error(response.exception))
                    null
                }
            }
            onResult(ResultData.complete(result?.resultData))
        }
    }

}
