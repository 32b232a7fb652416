/*
 * Runs a request described through a RequestAction DSL and reports its progress as a sequence of
 * ResultData values, either emitted into a LiveData or passed to a callback. Each variant applies
 * the DSL, sends start, calls api inside try/catch, and wraps the outcome with ApiResponse.create,
 * so thrown errors become ordinary responses through ExceptionHandle. The response then takes one
 * of three branches: empty, success whose body passes or fails isResultSuccess, or error. Unless
 * something throws, every branch ends with complete.
 */
package com.draravik.lib_network.request

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.draravik.lib_base.viewmodel.BaseViewModel
import com.draravik.lib_network.base.BaseAppResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//use LiveData
fun <ResponseType> CoroutineScope.requestLiveData(dsl: RequestAction<BaseAppResult<ResponseType>>.() -> Unit): LiveData<ResultData<ResponseType>> {
    // The DSL runs at once, before any coroutine starts, so api is fixed at call time.
    val action = RequestAction<BaseAppResult<ResponseType>>()
    action.dsl()
    Log.e("context", coroutineContext.toString())
    // The builder block runs on this scope's context once the LiveData gets an active observer,
    // not when this function is called.
    return liveData(coroutineContext) {
        emit(ResultData.start())
        // Exceptions from api are turned into a response here instead of propagating, so the when
        // below also handles failures.
        val result = when (val response = try { ApiResponse.create(action.api?.invoke()) } catch (e: Throwable) {
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
            is ApiEmptyResponse -> null
            is ApiSuccessResponse -> {
                response.body.run {
                    // A body that fails the business check still arrives as ApiSuccessResponse,
                    // and is reported as an error carrying errCode and resultMessage.
                    if (this?.isResultSuccess() == true) {
                        emit(ResultData.success(resultData, false))
                    } else {
                        emit(ResultData.error(AppException(this!!.errCode, resultMessage)))
                    }
                }
                // The body is returned even when it failed the check, so complete below may still
                // carry its resultData.
                response.body
            }
            is ApiErrorResponse -> {
                Log.e("出错数据", response.toString())
                emit(ResultData.error(response.exception))
                null
            }
        }

        // Example: a failed business check emits start, error, then complete with that body's
        // resultData, while an empty response ends with complete(null).
        emit(ResultData.complete(result?.resultData))
    }
}

//use CallBack
fun <ResponseType> BaseViewModel.requestData(dsl: RequestAction<BaseAppResult<ResponseType>>.() -> Unit, block: (ResultData<ResponseType>) -> Unit) {
    val action = RequestAction<BaseAppResult<ResponseType>>()
    action.dsl()
    viewModelScope.launch {
        block(ResultData.start())
        val result = when (val response = try { ApiResponse.create(action.api?.invoke()) } catch (e: Throwable) {
            // Cancellation is rethrown so a cleared ViewModel stops the coroutine, and in that
            // case neither error nor complete reaches block.
            if (e is CancellationException) throw e
            Log.e("网络请求", "requestData: ", e)
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
            is ApiEmptyResponse -> {
                Log.e("网络请求", "requestData: 空返回")
                null
            }
            is ApiSuccessResponse -> {
                response.body.run {
                    if (this?.isResultSuccess() == true) {
                        // block runs inside the launched coroutine, on viewModelScope's
                        // dispatcher.
                        block(ResultData.success(resultData, false))
                    } else {
                        Log.e("网络请求", "requestData: 状态出错")
                        block(ResultData.error(AppException(this!!.errCode, resultMessage)))
                    }
                }
                response.body
            }
            is ApiErrorResponse -> {
                Log.e("出错数据", response.toString())
                block(ResultData.error(response.exception))
                null
            }
        }
        block(ResultData.complete(result?.resultData))
    }
}

/**
 * Same flow as the ViewModel variant, but on any scope and with less logging.
 */
fun <ResponseType> CoroutineScope.requestData(dsl: RequestAction<BaseAppResult<ResponseType>>.() -> Unit, block: (ResultData<ResponseType>) -> Unit) {
    val action = RequestAction<BaseAppResult<ResponseType>>()
    action.dsl()
    launch {
        block(ResultData.start())
        val result = when (val response = try { ApiResponse.create(action.api?.invoke()) } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResponse.create(ExceptionHandle.handleException(e))
        }) {
            is ApiEmptyResponse -> null
            is ApiSuccessResponse -> {
                response.body.run {
                    if (this?.isResultSuccess() == true) {
                        block(ResultData.success(resultData, false))
                    } else {
                        block(ResultData.error(AppException(this!!.errCode, resultMessage)))
                    }
                }
                response.body
            }
            is ApiErrorResponse -> {
                Log.e("出错数据", response.toString())
                block(ResultData.error(response.exception))
                null
            }
        }
        block(ResultData.complete(result?.resultData))
    }
}
