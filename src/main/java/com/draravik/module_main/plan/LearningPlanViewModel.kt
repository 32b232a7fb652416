/*
 * Loads the customized learning plan and publishes it through LiveData. getCustomized shows
 * loading, wraps the service call in a RequestAction, then in a viewModelScope coroutine turns the
 * call's outcome into an ApiResponse. An empty, success or error response is mapped to ResultData
 * states. Each state passes through a local dispatcher: success posts to customized, error goes to
 * onLoadError, and complete hides loading.
 */
package com.draravik.module_main.plan

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
import com.draravik.module_main.bean.LearnPlanModel
import com.draravik.module_main.http.ServiceHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class LearningPlanViewModel (application: Application) :
    BaseViewModel(application){
    /**
     * Receives the result data of a successful response; postValue lets it be set from the
     * coroutine.
     */
    val customized = MutableLiveData<LearnPlanModel>()

    /**
     * Each call starts its own request coroutine; the loading view shown here is hidden by the
     * final COMPLETE dispatch.
     */
    fun getCustomized(){
        showLoading()
        val action = RequestAction<BaseAppResult<LearnPlanModel>>()
        action.api {
            ServiceHelper.apiService.getCustomized()
        }
        viewModelScope.launch {
            // Routes each request state to the live data, the error callback or the loading view
            fun dispatch(data: ResultData<LearnPlanModel>) {
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> customized.postValue(data.data)
                    RequestStatus.ERROR -> onLoadError(data.error?.errCode, data.error?.errorMsg)
                    RequestStatus.COMPLETE -> hideLoading()
                    else -> {
                    }
                }
            }

            dispatch(ResultData.start())
            // Failures thrown by the call, but a cancellation, become an error response, so they reach onLoadError
            // instead of leaving the coroutine.
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Rethrowing lets viewModelScope cancellation stop the coroutine instead of being
                // reported as a load error.
                if (e is CancellationException) throw e
                Log.e("网络请求", "requestData: ", e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // Holds the response body only for a success response, and null for an empty or error
            // response.
            val result: BaseAppResult<LearnPlanModel>? = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("网络请求", "requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    if (body?.isResultSuccess() == true) {
                        dispatch(ResultData.success(body.getResultData(), false))
                    } else {
                        Log.e("网络请求", "requestData: 状态出错")
                        // A body whose status is not successful becomes an AppException with its
                        // code and message, so it reaches onLoadError like a network failure.
                        dispatch(ResultData.error(AppException(body!!.getErrCode(), body.getResultMessage())))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("出错数据", response.toString())
                    dispatch(ResultData.error(response.exception))
                    null
                }
            }
            // A COMPLETE dispatch is sent on every path above, including empty responses, which
            // dispatch no error.
            dispatch(ResultData.complete(result?.getResultData()))
        }
    }

}
