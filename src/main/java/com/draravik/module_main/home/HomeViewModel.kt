/*
 * Loads the home screen's banners, its course lists by type and its culture course list, and
 * publishes each result into LiveData. Each public fetch wraps one service call in a RequestAction
 * and launches it in viewModelScope through requestData. requestData sends its handler a START,
 * then a SUCCESS or ERROR, and then a COMPLETE. Each handler acts only on the statuses it cares
 * about and posts lists with postValue. Only the course-by-type request shows a loading state, and
 * it hides that state 500 ms after COMPLETE.
 */
package com.draravik.module_main.home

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
import com.draravik.module_main.bean.BannerModel
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.http.ServiceHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 以下为首页LiveData,banners为轮播图，CourseList为课程数据
     */
    val banners = MutableLiveData<List<BannerModel>>()

    /**
     * The four lists from here down are filtered subsets of banners, split by photoType in
     * handleBanners.
     */
    val homeBanners = MutableLiveData<List<BannerModel>>()

    val courseBanners = MutableLiveData<List<BannerModel>>()

    val homePOpBanners = MutableLiveData<List<BannerModel>>()

    val cultureBanners = MutableLiveData<List<BannerModel>>()

    /**
     * jPCourseList is filled only by getCultureClass, tYCourseList by course type "2" and
     * deCourseList by course type "3".
     */
    val jPCourseList = MutableLiveData<List<CourseListModel>>()
    val tYCourseList = MutableLiveData<List<CourseListModel>>()
    val deCourseList = MutableLiveData<List<CourseListModel>>()

    /**
     * 请求首页轮播图
     */
    fun getBanner() {
        val action = RequestAction<BaseAppResult<List<BannerModel>>>().apply {
            api {
                ServiceHelper.apiService.getBanner()
            }
        }
        viewModelScope.launch {
            requestData(action) {
                handleBanners(it)
            }
        }
    }

    /**
     * 请求课程列表
     */
    fun getCourseByType(courseType: String) {
        // This is paired with the delayed hideLoading in handleCourseData's COMPLETE branch;
        // getBanner and getCultureClass never show loading.
        showLoading()
        val action = RequestAction<BaseAppResult<List<CourseListModel>>>().apply {
            api {
                ServiceHelper.apiService.getCourseByType(courseType)
            }
        }
        viewModelScope.launch {
            requestData(action) {
                handleCourseData(courseType, it)
            }
        }
    }

    /**
     * 请求文化类课程列表
     */
    fun getCultureClass(){
        val action = RequestAction<BaseAppResult<List<CourseListModel>>>().apply {
            api {
                ServiceHelper.apiService.getCultureClass()
            }
        }
        viewModelScope.launch {
            requestData(action) {
                handleCultureData(it)
            }
        }
    }

    /**
     * 通用网络请求
     * 返回ResultData可统一处理异常
     */
    private suspend fun <T : BaseAppResult<*>> requestData(
        action: RequestAction<T>,
        handle: (resultData: ResultData<*>) -> Unit
    ) {
        // START reaches every handler first, and all three handlers ignore it through their else
        // branches.
        handle(ResultData.start<T>())
        val response = try {
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working, so clearing the ViewModel stops the
            // request instead of turning it into an error result.
            if (e is CancellationException) throw e
            Log.e("网络请求", "requestData: ", e)
            // A thrown call, but a cancellation, is logged and wrapped through ApiResponse.create, so it reaches the
            // same when branches below instead of escaping the coroutine.
            ApiResponse.create<T>(ExceptionHandle.handleException(e))
        }
        // result holds the body for any ApiSuccessResponse, even one whose isResultSuccess is
        // false, so COMPLETE can still carry that body's resultData.
        val result: T? = when (response) {
            is ApiEmptyResponse -> {
                Log.e("网络请求", "requestData: 空返回")
                null
            }
            is ApiSuccessResponse -> {
                val successResponse = response.body
                // Comparing with true treats a null body as a failure, which reports an
                // AppException with a null code and a null message.
                if (successResponse?.isResultSuccess == true) {
                    handle(ResultData.success(successResponse.resultData, false))
                } else {
                    Log.e("网络请求", "requestData: 状态出错")
                    handle(
                        ResultData.error<T>(
                            AppException(
                                successResponse?.errCode,
                                successResponse?.resultMessage
                            )
                        )
                    )
                }
                successResponse
            }
            is ApiErrorResponse -> {
                Log.e("出错数据", response.toString())
                handle(ResultData.error<T>(response.exception))
                null
            }
        }
        // Every path through the when reaches this line, so COMPLETE follows errors too and
        // loading is always hidden.
        handle(ResultData.complete(result?.resultData))
    }

    /**
     * 统一处理首页轮播图数据
     */
    private fun handleBanners(resultData: ResultData<*>) {
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                onLoadSuccess()
                // The full list is posted before the null check, so a null result also reaches
                // banners.
                banners.postValue(resultData.data as List<BannerModel>?)
                // When the data is null, the four filtered lists keep their previous values.
                val allBanners = resultData.data as List<BannerModel>? ?: return
                // For example, banners with photoType "1", "4", "2" and "3" go to the home,
                // course, culture and pop lists; any other type appears only in banners.
                homeBanners.postValue(allBanners.filter { it.photoType == "1" })
                courseBanners.postValue(allBanners.filter { it.photoType == "4" })
                cultureBanners.postValue(allBanners.filter { it.photoType == "2" })
                homePOpBanners.postValue(allBanners.filter { it.photoType == "3" })
            }
            RequestStatus.ERROR -> {
                // On error the home and course banners are cleared, which also ends their
                // pull-to-refresh; the other banner lists keep their old values.
                homeBanners.postValue(null)
                courseBanners.postValue(null)
                onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
            }
            else -> {}
        }
    }

    /**
     * 统一处理课程列表数据
     */
    private fun handleCourseData(courseType: String, resultData: ResultData<*>) {
        when (resultData.requestStatus) {
            RequestStatus.SUCCESS -> {
                // Any other courseType, such as "1", still makes the request and toggles loading
                // but posts no list.
                when (courseType) {
                    "2" -> tYCourseList.postValue(resultData.data as List<CourseListModel>?)
                    "3" -> deCourseList.postValue(resultData.data as List<CourseListModel>?)
                }
            }
            RequestStatus.ERROR -> {
                onLoadError(resultData.error?.errCode, resultData.error?.errorMsg)
            }
            RequestStatus.COMPLETE -> {
                // The delay runs in its own coroutine so the handler returns at once; hideLoading
                // runs 500 ms after the response is handled.
                viewModelScope.launch {
                    delay(500)
                    hideLoading()
                }
            }
            else -> {}
        }
    }

    /**
     * 统一处理文化类课程列表数据
     */
    private fun handleCultureData(resultData: ResultData<*>){
        when (resultData.requestStatus) {
            // Errors are ignored here without calling onLoadError, so jPCourseList keeps its last
            // value when a request fails.
            RequestStatus.SUCCESS -> jPCourseList.postValue(resultData.data as List<CourseListModel>?)
            else -> {}
        }
    }
}
