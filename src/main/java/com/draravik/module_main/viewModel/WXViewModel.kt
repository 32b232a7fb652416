/*
 * Requests a WxConfigModel from the server and publishes it through wxConfig. getWXConfig stores
 * the service call in a RequestAction and runs it in viewModelScope. It turns each outcome (a
 * thrown exception, an empty reply, an error reply or a body) into an ApiResponse, then maps that
 * to a ResultData passed to the local dispatch. Within this class only dispatch writes wxConfig.
 */
package com.draravik.module_main.viewModel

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
import com.draravik.module_main.bean.WxConfigModel
import com.draravik.module_main.http.ServiceHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class WXViewModel(application: Application) : BaseViewModel(application){

    /**
     * Holds the data after a successful request and null after an error, so observers must handle
     * null.
     */
    val wxConfig = MutableLiveData<WxConfigModel>()

    private val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(application).asLoading("")
    }

    /**
     * 获取微信配置
     */
    fun getWXConfig() {
        // The lambda is only stored here and is invoked later inside the coroutine, so the request
        // is cancelled with viewModelScope.
        val action = RequestAction<BaseAppResult<WxConfigModel>>()
        action.api {
            ServiceHelper.apiService.getWxConfig()
        }
        viewModelScope.launch {
            // Posts data on success, clears it and shows the error message on failure
            fun dispatch(data: ResultData<WxConfigModel>) {
                // Only SUCCESS and ERROR statuses change anything, so start and complete pass
                // through unless they carry one of these.
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> wxConfig.postValue(data.data)
                    RequestStatus.ERROR -> {
                        wxConfig.postValue(null)
                        showCustomToast(data.error?.errorMsg ?: "")
                    }
                    else -> {}
                }
            }

            dispatch(ResultData.start())
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Rethrowing keeps coroutine cancellation working instead of reporting it as a
                // failed request.
                if (e is CancellationException) throw e
                Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: ", e)
                // A thrown exception but a cancellation becomes an ApiResponse here, so failures go through the same
                // when as server errors instead of escaping the coroutine.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result: BaseAppResult<WxConfigModel>? = when (response) {
                is ApiEmptyResponse -> {
                    // An empty reply posts nothing and shows no toast, so wxConfig keeps its old
                    // value.
                    Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u7a7a\u8fd4\u56de")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    // A body that arrives but does not report success is still routed to ERROR,
                    // with the server's code and message.
                    if (body != null && body.isResultSuccess()) {
                        dispatch(ResultData.success(body.getResultData(), false))
                    } else {
                        Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u72b6\u6001\u51fa\u9519")
                        dispatch(ResultData.error(AppException(body!!.getErrCode(), body.getResultMessage())))
                    }
                    // The body is returned even when it reported failure, so the complete step
                    // still receives its result data.
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("\u51fa\u9519\u6570\u636e", response.toString())
                    dispatch(ResultData.error(response.exception))
                    null
                }
            }
            dispatch(ResultData.complete(result?.getResultData()))
        }
    }

}
