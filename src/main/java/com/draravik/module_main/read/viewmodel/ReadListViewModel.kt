/*
 * Loads one page of reader items for the current book type and passes the outcome to the list
 * callbacks of the base list view model. load stores the service call in a request action, runs it
 * in the view model scope, turns the reply or a thrown error into a response, and maps that
 * response to success, error and completion states, with completion dispatched last.
 */
package com.draravik.module_main.read.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.draravik.lib_base.viewmodel.BaseListViewModel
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
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.http.ServiceHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReadListViewModel(application: Application) :
    BaseListViewModel<ReaderModel>(application) {

    /**
     * Sent unchanged as the type argument of the book list call, so set it before calling load.
     */
    var bookType=""

    override fun load(refresh: Boolean, vararg params: Any?) {
        showLoading()
        // The lambda is only stored here and runs inside the coroutine below, which is when it
        // reads pageNumber, pageSize and bookType.
        val action = RequestAction<BaseAppResult<AppListResult<ReaderModel>>>()
        action.api {
            ServiceHelper.apiService.getBookList(
                pageNumber,
                pageSize,
                bookType
            )
        }
        viewModelScope.launch {
            // Routes every request state to the list callbacks
            fun dispatch(data: ResultData<AppListResult<ReaderModel>>) {
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> onLoadListSuccess(data.data?.list)
                    RequestStatus.ERROR -> onLoadError(data.error?.errCode, data.error?.errorMsg)
                    // Hiding runs in its own coroutine after 500 ms, so the indicator stays up at
                    // least that long after the result arrives.
                    RequestStatus.COMPLETE -> viewModelScope.launch {
                        delay(500)
                        hideLoading()
                    }
                    else -> {}
                }
            }

            dispatch(ResultData.start())
            val response: ApiResponse<BaseAppResult<AppListResult<ReaderModel>>> = try {
                // A thrown error but a cancellation becomes a response here instead of escaping the coroutine, so it
                // still reaches the branches below.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Rethrowing lets the scope stop the work, and then no error or completion is
                // dispatched.
                if (e is CancellationException) throw e
                Log.e("网络请求", "requestData: ", e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            val result: BaseAppResult<AppListResult<ReaderModel>>? = when (response) {
                is ApiEmptyResponse -> {
                    // An empty reply dispatches neither success nor error, only completion with
                    // null data.
                    Log.e("网络请求", "requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    // A delivered reply can still carry a failure status, which goes to
                    // onLoadError with the body's own code and message.
                    if (body?.isResultSuccess() == true) {
                        dispatch(ResultData.success(body.getResultData(), false))
                    } else {
                        Log.e("网络请求", "requestData: 状态出错")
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
            // Completion only hides the indicator; its data is null after an error or empty reply.
            dispatch(ResultData.complete(result?.getResultData()))
        }
    }
}
