/*
 * Fetches a book's detail through a paged list request and publishes it both to the inherited list
 * handling and as one LiveData value. getDetail builds a RequestAction and then launches a
 * coroutine. That coroutine passes START, then a success or error, then COMPLETE to
 * onDetailResult, which sends each status to the base class callbacks. bookId is read only when
 * the request lambda runs, so it must be set before load or getDetail is called.
 */
package com.draravik.module_main.read.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draravik.aieducation.utils.getUserId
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
import com.draravik.module_main.bean.BookDetailModel
import com.draravik.module_main.http.ServiceHelper
import com.socks.library.KLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookDetailViewModel(application: Application) :
    BaseListViewModel<BookDetailModel>(application) {

    var bookId: String = ""
    /**
     * Holds the first list item on success, or null when the list is absent or empty.
     */
    val bookDetail = MutableLiveData<BookDetailModel>()

    /**
     * refresh and params are ignored, so every load repeats the same request with the inherited
     * pageNumber and pageSize.
     */
    override fun load(refresh: Boolean, vararg params: Any?) {
        getDetail()
    }

    fun getDetail() {
        val action = RequestAction<BaseAppResult<AppListResult<BookDetailModel>>>()
        action.api {
            ServiceHelper.apiService.getBookDetail(
                pageNumber,
                pageSize,
                bookId,
                getUserId()
            )
        }
        viewModelScope.launch {
            onDetailResult(ResultData.start())
            val response = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Rethrowing keeps coroutine cancellation working, so a cleared ViewModel is not
                // reported as a failed request.
                if (e is CancellationException) throw e
                Log.e("网络请求", "requestData: ", e)
                // A thrown error but a cancellation is turned into a response so the when below still reports it
                // through onDetailResult.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // result is non-null only in the success branch, so COMPLETE carries data only then.
            val result = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("网络请求", "requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    // A body whose status check fails is reported as an error, yet it still
                    // becomes result.
                    if (body?.isResultSuccess() == true) {
                        onDetailResult(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("网络请求", "requestData: 状态出错")
                        onDetailResult(ResultData.error(AppException(body.errCode, body?.resultMessage)))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("出错数据", response.toString())
                    onDetailResult(ResultData.error(response.exception))
                    null
                }
            }
            // COMPLETE is sent on every path, including an empty response that reports neither
            // success nor error.
            onDetailResult(ResultData.complete(result?.resultData))
        }
    }

    private fun onDetailResult(data: ResultData<AppListResult<BookDetailModel>>) {
        when (data.requestStatus) {
            RequestStatus.SUCCESS -> {
                KLog.d("书详情", "== ${data.data?.list}")
                try {
                    // The list reaches the base class before get(0) can throw, so on an empty list
                    // that call has already run.
                    onLoadListSuccess(data.data?.list)
                    // A null list posts null without throwing, while an empty list throws here and
                    // the catch posts null.
                    bookDetail.postValue(data.data?.list?.get(0))
                } catch (e: Exception) {
                    bookDetail.postValue(null)
                    KLog.d("书详情", "== $e")
                }
            }
            RequestStatus.ERROR -> {
                onLoadError(data.error?.errCode, data.error?.errorMsg)
            }
            RequestStatus.COMPLETE -> {
                // Hide the loading indicator shortly after the request finishes
                viewModelScope.launch {
                    // The loading indicator is hidden 500 ms after the request completes.
                    delay(500L)
                    hideLoading()
                }
            }
            else -> {}
        }
    }
}
