/*
 * ViewModel for the "mine" screen. It loads and caches the user's profile, cancels the account,
 * updates the profile, uploads a file and checks the app version. Each public method builds a
 * RequestAction whose api lambda calls ServiceHelper.apiService, and requestData runs it in
 * viewModelScope. requestData sends a callback a start state, at most one success or error state,
 * and then a complete state. The callbacks post results to the LiveData fields observed by the UI,
 * and report failures through toasts and onLoadError.
 */
package com.draravik.module_main.mine.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.draravik.aieducation.utils.cacheUserInfo
import com.draravik.aieducation.utils.cleanUserInfo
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
import com.draravik.lib_network.uploadfile.UploadUtils
import com.draravik.module_main.bean.AppVersionModel
import com.draravik.module_main.bean.FileResult
import com.draravik.module_main.bean.UpdateUser
import com.draravik.module_main.bean.UserInfo
import com.draravik.module_main.bean.UserModel
import com.draravik.module_main.http.ServiceHelper
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

class MineViewModel (application: Application) : BaseViewModel(application) {
    /**
     * Posted only when the server returns a non-null userInfo, which is cached first.
     */
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * Posted true when cancellation succeeds and false on any error state.
     */
    val cancelUser = MutableLiveData<Boolean>()
    /**
     * Only ever posted true; a failed update shows a toast instead.
     */
    val updateUserInfo = MutableLiveData<Boolean>()
    val photoUrl = MutableLiveData<FileResult>()
    val checkVersion = MutableLiveData<AppVersionModel>()

    // Runs the action in viewModelScope and reports start, the result or error, and completion to onResult
    private inline fun <T> requestData(
        action: RequestAction<BaseAppResult<T>>,
        crossinline onResult: (ResultData<T>) -> Unit
    ) {
        viewModelScope.launch {
            onResult(ResultData.start())
            // Any throwable from the call but a cancellation becomes an error response, so a failed
            // request never escapes the coroutine.
            val response: ApiResponse<BaseAppResult<T>> = try {
                // The api lambda is a suspend call, so it runs inside the coroutine started above.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Rethrowing cancellation lets viewModelScope stop this coroutine when the
                // ViewModel is cleared, instead of reporting the cancellation as a network error.
                if (e is CancellationException) throw e
                Log.e("网络请求", "requestData: ", e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // result keeps the response body so the final complete state can carry its resultData.
            // An empty response or a transport error leaves it null.
            val result: BaseAppResult<T>? = when (response) {
                is ApiEmptyResponse -> {
                    Log.e("网络请求", "requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> {
                    val body = response.body
                    // A success needs both a body and a positive isResultSuccess. Otherwise the
                    // server's errCode and resultMessage are wrapped in an AppException and
                    // reported as an error state.
                    if (body != null && body.isResultSuccess()) {
                        onResult(ResultData.success(body.resultData, false))
                    } else {
                        Log.e("网络请求", "requestData: 状态出错")
                        onResult(ResultData.error(AppException(body!!.errCode, body.resultMessage)))
                    }
                    // The body is kept even when it carries a business error, so complete still
                    // receives whatever resultData it holds.
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("出错数据", response.toString())
                    onResult(ResultData.error(response.exception))
                    null
                }
            }
            // Sent after every branch, including an empty response that produced no success or
            // error state. Callbacks that showed a loading indicator hide it here.
            onResult(ResultData.complete(result?.resultData))
        }
    }

    fun getUserInfo(userId: String) {
        val requestAction = RequestAction<BaseAppResult<UserModel>>()
        requestAction.api {
            ServiceHelper.apiService.getUserInfo(userId)
        }
        requestData(requestAction) { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // A success with null data neither posts nor clears anything.
                    data.data?.let { model ->
                        val userInfo = model.userInfo
                        if(userInfo != null) {
                            cacheUserInfo(userInfo)
                            this@MineViewModel.userInfo.postValue(userInfo)
                        }else {
                            // A successful response without userInfo clears the cached user data,
                            // and nothing is posted.
                            cleanUserInfo()
                        }
                    }
                }
                RequestStatus.ERROR -> {
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
                else -> {}
            }
        }
    }
    fun cancelUser(userId:String){
        val requestAction = RequestAction<BaseAppResult<Any>>()
        requestAction.api {
            // The user id is sent as a one-entry map under the key "userId".
            ServiceHelper.apiService.cancelUser(mutableMapOf("userId" to userId))
        }
        requestData(requestAction) { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    this@MineViewModel.cancelUser.postValue(true)
                }
                RequestStatus.ERROR -> {
                    this@MineViewModel.cancelUser.postValue(false)
                    // The server's message is shown to the user before the error is passed to the
                    // base class handler.
                    ToastUtils.showShort(data.error?.errorMsg)
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
                else -> {}
            }
        }
    }
    fun updateUser(updateUser: UpdateUser) {
        showLoading()
        // Overwrites any userId the caller set with the id held by the app's user utilities.
        updateUser.userId = userId
        val requestAction = RequestAction<BaseAppResult<Any>>()
        requestAction.api {
            ServiceHelper.apiService.updateUser(updateUser)
        }
        requestData(requestAction) { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    this@MineViewModel.updateUserInfo.postValue(true)
                }
                RequestStatus.ERROR -> {
                    ToastUtils.showShort(data.error?.errorMsg)
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
                RequestStatus.COMPLETE -> {
                    // This state follows the success or error state, so the indicator shown at the
                    // start of updateUser is hidden on both paths.
                    hideLoading()
                }
                else -> {}
            }
        }
    }

    fun upLoadFile(file:File){
        showLoading()
        // The multipart part is built on the calling thread before the coroutine starts, so
        // building it is not covered by requestData's try block.
        val part :MultipartBody.Part = UploadUtils.dealFileParma(file)
        val requestAction = RequestAction<BaseAppResult<FileResult>>()
        requestAction.api {
            ServiceHelper.apiService.fileUpload(part)
        }
        requestData(requestAction) { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // data is the uploaded file's result and may be null if the server sent no
                    // resultData.
                    this@MineViewModel.photoUrl.postValue(data.data)
                }
                RequestStatus.ERROR -> {
                    ToastUtils.showShort(data.error?.errorMsg)
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
                else -> {}
            }
        }
    }

    fun checkVersion() {
        val requestAction = RequestAction<BaseAppResult<AppVersionModel>>()
        requestAction.api {
            ServiceHelper.apiService.checkVersion()
        }
        requestData(requestAction) { data ->
            when (data.requestStatus) {
                RequestStatus.SUCCESS -> {
                    // Posts the version model returned by the server; comparing it with the
                    // installed version is left to the observer.
                    checkVersion.postValue(data.data)
                }
                RequestStatus.ERROR -> {
                    ToastUtils.showShort(data.error?.errorMsg)
                    onLoadError(data.error?.errCode, data.error?.errorMsg)
                }
                RequestStatus.COMPLETE -> {
                    hideLoading()
                }
                else -> {}
            }
        }
    }
}
