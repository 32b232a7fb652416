/*
 * Loads recommended courses for a course id and tag, publishes the list through LiveData and shows
 * a loading indicator while the request runs. The API call is wrapped in a RequestAction lambda,
 * then invoked inside a viewModelScope coroutine. Its outcome is turned into an ApiResponse and
 * sorted into empty, success or error. Each ResultData state goes through one local handler: start
 * first, then success or error, then complete, which hides the loading indicator.
 */
package com.draravik.module_main.course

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
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.http.ServiceHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CourseDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set only on SUCCESS, through postValue from the coroutine.
     */
    val rmCourseList = MutableLiveData<List<CourseListModel>>()
    fun getRecommend(courseId: String, courseTag: String) {
        // The indicator shown here is hidden only by the COMPLETE branch below.
        showLoading()
        val data = RequestAction<BaseAppResult<List<CourseListModel>>>()
        data.api {
            ServiceHelper.apiService.getRecommend(
                courseId,
                courseTag
            )
        }
        viewModelScope.launch {
            // START and any other status fall into else and change nothing.
            val handleState: (ResultData<List<CourseListModel>>) -> Unit = { state ->
                when (state.requestStatus) {
                    RequestStatus.SUCCESS -> rmCourseList.postValue(state.data)
                    RequestStatus.ERROR -> showCustomToast(state.error?.errorMsg ?: "")
                    // Hide the loading indicator shortly after the request has finished
                    RequestStatus.COMPLETE -> viewModelScope.launch {
                        // Runs in its own coroutine, so the outer flow finishes without waiting
                        // the 500 ms.
                        delay(500L)
                        hideLoading()
                    }
                    else -> Unit
                }
            }
            handleState(ResultData.start())
            // Exceptions from the call, but a cancellation, become an error response, so the flow still reaches
            // COMPLETE.
            val response = try {
                ApiResponse.create(data.api?.invoke())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: ", e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // Holds the body only in the success branch; empty and error give null, so COMPLETE
            // then carries null data.
            val result: BaseAppResult<List<CourseListModel>>? = when (response) {
                is ApiEmptyResponse -> {
                    // An empty response is only logged: no error state and no toast, straight on
                    // to COMPLETE.
                    Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u7a7a\u8fd4\u56de")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    // Success needs a non-null body whose isResultSuccess() is true; otherwise an
                    // error state is built from errCode and resultMessage.
                    if (body != null && body.isResultSuccess()) {
                        handleState(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("\u7f51\u7edc\u8bf7\u6c42", "requestData: \u72b6\u6001\u51fa\u9519")
                        handleState(ResultData.error(AppException(body!!.errCode, body?.resultMessage)))
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("\u51fa\u9519\u6570\u636e", response.toString())
                    handleState(ResultData.error(response.exception))
                    null
                }
            }
            // Reached after each of the three branches, so the loading indicator is hidden in
            // every one of them.
            handleState(ResultData.complete(result?.resultData))
        }
    }
}
