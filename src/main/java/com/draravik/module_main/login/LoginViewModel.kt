/*
 * Drives a phone-number sign-in: one call asks the backend to send an SMS code, another posts the
 * phone, code, market and idfa to log in. Each builds a RequestAction holding the API call, then
 * runs it in viewModelScope and feeds a local onResult handler start, then success or error, then
 * complete. A body that arrives but fails isResultSuccess is reported as an error carrying the
 * body's own code and message. The login outcome reaches the UI through loginStatus, while loading
 * and toasts go through BaseViewModel helpers.
 */
package com.draravik.module_main.login

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.draravik.aieducation.utils.cacheUserInfo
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
import com.draravik.module_main.bean.UserModel
import com.draravik.module_main.http.ServiceHelper
import com.socks.library.KLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginViewModel (application: Application) : BaseViewModel(application){

    /**
     * Only loginByCode posts to this, false on any error and true on success; getSmsCode never
     * sets it.
     */
    val loginStatus = MutableLiveData<Boolean>()

    /**
     * Reused request body for loginByCode, cleared and refilled on each call, and LinkedHashMap
     * keeps the insertion order. The API lambda reads this map when it is invoked, not when it is
     * built.
     */
    val loginMap : MutableMap<String, Any> = LinkedHashMap()

    fun getSmsCode(phone: String) {
        // The loading view shown here is hidden only in the COMPLETE branch, which the coroutine
        // reaches after the success or error branch has run.
        showLoading()
        val action = RequestAction<Any>()
        action.api {
            ServiceHelper.apiService.getSmsCode(phone)
        }
        viewModelScope.launch {
            // Dispatches every request state (start, success/error, complete) to the UI
            val onResult: (ResultData<Any>) -> Unit = { data ->
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadSuccess()
                        showCustomToast("已发送验证码至：$phone")
                    }
                    RequestStatus.ERROR -> {
                        // A missing error message still shows a toast, with empty text.
                        showCustomToast(data.error?.errorMsg ?: "")
                        onLoadError(data.error?.errCode, data.error?.errorMsg)
                    }
                    RequestStatus.COMPLETE -> {
                        hideLoading()
                    }
                    else -> {
                    }
                }
            }
            onResult(ResultData.start())
            // Any Throwable from the call but a cancellation is turned into an ApiResponse through
            // ExceptionHandle, so failures arrive as ERROR instead of ending the coroutine.
            val response: ApiResponse<*> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.e("网络请求", "requestData: ", e)
                ApiResponse.create<Any>(ExceptionHandle.handleException(e))
            }
            // An empty response sends no ERROR state, so the UI sees only start and then complete
            // with null data.
            val result: BaseAppResult<Any>? = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("网络请求", "requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> {
                    // The cast is unchecked, and it relies on the API returning a BaseAppResult.
                    val body = response.body as BaseAppResult<Any>?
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
            // Complete carries the body's resultData whenever a body arrived, including a failed
            // one, and null for empty or error responses.
            onResult(ResultData.complete(result?.resultData))
        }
    }

    fun loginByCode(phone: String, phoneCode: String, market: String, idfa: String = "idfa") {
        showLoading()
        loginMap.run {
            clear()
            // The phone is stored with a +86 prefix, so 12345 becomes +8612345.
            put("phone", "+86${phone}")
            put("phoneCode", phoneCode)
            put("market", market)
            put("idfa", idfa)
        }
        // The minus operator builds a new map without phoneCode for the log, so loginMap itself
        // still holds the code that is sent.
        KLog.d("LoginViewModel", "开始登录：${loginMap - "phoneCode"}")
        val action = RequestAction<BaseAppResult<UserModel>>()
        action.api {
            ServiceHelper.apiService.loginByCode(loginMap)
        }
        viewModelScope.launch {
            // Dispatches every request state (start, success/error, complete) to the UI
            val onResult: (ResultData<UserModel>) -> Unit = { data ->
                when (data.requestStatus) {
                    RequestStatus.SUCCESS -> {
                        onLoadSuccess()
                        // True is posted only when the success result carries non-null data, and
                        // userInfo is cached only when that data has it.
                        data.data?.run {
                            this.userInfo?.also {
                                //  缓存信息
                                cacheUserInfo(it)
                            }
                            loginStatus.postValue(true)
                        }
                    }
                    RequestStatus.ERROR -> {
                        // Posting false lets observers tell a failed login from one still in
                        // progress.
                        loginStatus.postValue(false)
                        showCustomToast(data.error?.errorMsg ?: "")
                        onLoadError(data.error?.errCode, data.error?.errorMsg)
                    }
                    RequestStatus.COMPLETE -> {
                        // Hiding runs in its own coroutine after 500 ms, so the loading view stays
                        // briefly after the result without holding up the outer coroutine.
                        viewModelScope.launch {
                            delay(500L)
                            hideLoading()
                        }
                    }
                    else -> {
                    }
                }
            }
            onResult(ResultData.start())
            val response: ApiResponse<*> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Log.e("网络请求", "requestData: ", e)
                ApiResponse.create<BaseAppResult<UserModel>>(ExceptionHandle.handleException(e))
            }
            val result: BaseAppResult<UserModel>? = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("网络请求", "requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body as BaseAppResult<UserModel>?
                    if (body != null && body.isResultSuccess()) {
                        onResult(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("网络请求", "requestData: 状态出错")
                        // The failed body is still returned below, so complete receives its
                        // resultData as well as this error.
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
            // Complete is sent last, which is what triggers the delayed hideLoading.
            onResult(ResultData.complete(result?.resultData))
        }
    }
}
