/*
 * Loads a book's detail list for a view, publishing it through live data while showing and hiding
 * a loading indicator. getDetail builds a request action, then in a coroutine feeds request states
 * to a local dispatcher: start, then success or error, then complete. Success posts the list to
 * wordDetail, error goes to the base error handler, and complete hides the indicator after a short
 * pause.
 */
package com.draravik.module_main.read.word

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.draravik.aieducation.utils.userId
import com.draravik.lib_base.viewmodel.BaseViewModel
import com.draravik.lib_network.base.AppListResult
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
import com.draravik.module_main.bean.BookDetailModel
import com.draravik.module_main.http.ServiceHelper

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExampleViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives a value only when the response body reports success; that value is null if the
     * result data or its list is null, and errors leave it unchanged.
     */
    val wordDetail = MutableLiveData<List<BookDetailModel>>()

    fun getDetail(bookId: String) {
        showLoading()
        val action = RequestAction<BaseAppResult<AppListResult<BookDetailModel>>>()
        // The lambda is only stored here; it runs inside the coroutine below, where its exceptions
        // are caught.
        action.api { ServiceHelper.apiService.getBookDetail(1, 1000, bookId, userId) }
        viewModelScope.launch {
            // Dispatches each request state to the live data, the error handler or the loading indicator
            fun onState(data: ResultData<AppListResult<BookDetailModel>>) {
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> wordDetail.postValue(data.data?.list)
                    RequestStatus.ERROR -> onLoadError(data.error?.errCode, data.error?.errorMsg)
                    // Hiding runs in its own coroutine so the 500 ms pause does not hold up the
                    // request coroutine, keeping the indicator visible that long after completion.
                    RequestStatus.COMPLETE -> viewModelScope.launch {
                        delay(500)
                        hideLoading()
                    }
                    else -> {}
                }
            }

            onState(ResultData.start())
            val response: ApiResponse<BaseAppResult<AppListResult<BookDetailModel>>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: ", e)
                // A thrown exception but a cancellation becomes an error response, so it still reaches ERROR and
                // COMPLETE instead of ending the coroutine.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u7a7a\u8fd4\u56de")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    // Only a body whose isResultSuccess() is true counts as success; otherwise
                    // ERROR is built from the body's code and message.
                    if (body?.isResultSuccess() == true) {
                        onState(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u72b6\u6001\u51fa\u9519")
                        onState(ResultData.error(AppException(body.errCode, body?.resultMessage)))
                    }
                    // The body is returned even when it reported failure, so COMPLETE below still
                    // carries its resultData.
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("\u51fa\u9519\u6570\u636e", response.toString())
                    onState(ResultData.error(response.exception))
                    null
                }
            }
            // COMPLETE is sent after every branch of the when above, with null data for empty and
            // error responses, so the indicator is hidden in each case.
            onState(ResultData.complete(result?.resultData))
        }
    }
}
