/*
 * Loads book lists through ServiceHelper.apiService.getBookList and hands them to the UI, either
 * through three LiveData fields or through a cold Flow. Each loader wraps the call in a
 * RequestAction and then, in a coroutine, dispatches a ResultData.start state. It then runs the
 * call, turning any thrown error except cancellation into an ApiResponse, and maps the response
 * subtype to a ResultData success or error state. Last, it dispatches ResultData.complete over the
 * body's resultData. Each ResultData passes through a when over requestStatus that posts or sends
 * the list, reports the error, or ends the loading state. The three LiveData loaders differ only
 * in the third argument, their target field, and the fact that only getWordBook shows loading and
 * clears its field on error.
 */
package com.draravik.module_main.read.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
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
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.http.ServiceHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/**
 * Each LiveData loader launches its request in viewModelScope, so a request still running is
 * cancelled when the ViewModel is cleared; the Application is only passed on to BaseViewModel.
 */
class ReadViewModel(application : Application) : BaseViewModel(application){
    /**
     * Filled by getWordBook. Every ERROR dispatch there posts null, so observers must accept a
     * null list as the failure signal. Values are written with postValue, which hands them to the
     * main thread, so several posts made before the main thread runs may reach observers as only
     * the last one.
     */
    val wordData: MutableLiveData<List<ReaderModel>> = MutableLiveData()
    /**
     * Filled by getJZBook, which never posts on error, so on failure observers keep the previous
     * list and learn of the problem only through onLoadError.
     */
    val JZData: MutableLiveData<List<ReaderModel>> = MutableLiveData()
    /**
     * Filled by getVoiceBook, which, like getJZBook, never clears it on error, so the last
     * successful list stays in place after a failure.
     */
    val voiceData: MutableLiveData<List<ReaderModel>> = MutableLiveData()
    /**
     * Returns as soon as the coroutine is launched; the list arrives later on wordData. Calling it
     * twice starts two independent requests that post into the same LiveData in whatever order
     * they finish, and each one schedules its own hideLoading.
     */
    fun getWordBook() {
        // 显示加载中
        showLoading()
        //实例化请求参数
        var action = RequestAction<BaseAppResult<AppListResult<ReaderModel>>>()
        //实例化接口实现请求
        action.api { ServiceHelper.apiService.getBookList(1,3,"1") }
        //通过协程获取异步请求数据
        viewModelScope.launch {
            /**
             * 开始请求。
             * 请求开始会走 ResultData.start。
             */
        ResultData.start<AppListResult<ReaderModel>>().let {
            // The branch taken is decided by the status ResultData.start reports. The same
            // four-way when is repeated for every later ResultData in this method, so START never
            // acts and COMPLETE always hides the loading state.
            when(it.requestStatus){
                RequestStatus.START->{

                }
                RequestStatus.SUCCESS->{
                   // Either data or its list may be null, and that null is posted as is, so it
                   // reaches observers the same way as the null posted on error.
                   wordData.postValue(it.data?.list)
                }
                RequestStatus.ERROR->{
                    // Clearing the list comes first; the error code and message are then passed to
                    // onLoadError, and either of them may be null.
                    wordData.postValue(null)
                    onLoadError(it.error?.errCode, it.error?.errorMsg )
                }
                RequestStatus.COMPLETE->{
                    // hideLoading runs in a child coroutine after 500 ms, so this when returns at
                    // once. Because the child lives in viewModelScope, clearing the ViewModel
                    // within those 500 ms cancels it and hideLoading never runs.
                    viewModelScope.launch {
                        delay(500)
                        hideLoading()
                    }
                }
                else -> {}
            }
        }

        /**
         * 请求返回结果。
         */
        val data: ApiResponse<BaseAppResult<AppListResult<ReaderModel>>>

        /**
         * 执行请求。
         * 请求结束会走 ResultData.complete，
         * 结果分为成功，失败，异常，最后统一走完成。
         * 请求抛出异常时转为错误返回。
         */
        data = try {
            // A thrown exception but a cancellation does not escape the coroutine. The catch below turns it into an
            // error response, so network failures follow the same path as server errors.
            ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
            // Rethrowing lets cancellation of viewModelScope end the coroutine; treating it like
            // other errors would carry on and dispatch results after the ViewModel is gone.
            if (e is CancellationException) throw e
            // Only logged here; the same Throwable continues below as an error response built by
            // ExceptionHandle.handleException.
            Log.e("网络请求","requestData: ",e)
            ApiResponse.create(ExceptionHandle.handleException(e))
        }

        // complete receives the resultData of whatever the when yields: the body for a success
        // response, or null for an empty or error response. Because also returns the body
        // whichever branch ran, a body whose isResultSuccess is false first dispatches an error
        // from its errCode and resultMessage, and its resultData still reaches complete.
        ResultData.complete(
            /**
             * 根据返回类型处理，并取得结果数据。
             */
            when (data) {
                is ApiEmptyResponse -> {
                    // An empty response dispatches nothing of its own; the request then ends only
                    // with the complete call below, given null.
                    Log.e("网络请求","requestData: 空返回")
                    null
                }
                is ApiSuccessResponse -> data.body.also {
                    // The success path needs both a body and a true isResultSuccess; a body
                    // reporting failure takes the else branch.
                    if (it != null && it.isResultSuccess) {
                        /**
                         * 根据请求状态分别处理。
                         */
                        ResultData.success(it.resultData, false).let {
                            // This dispatch and the one after complete may both post to wordData,
                            // so a single successful response can post twice. Under postValue the
                            // later value wins if both are pending.
                            when(it.requestStatus){
                                RequestStatus.START->{

                                }
                                RequestStatus.SUCCESS->{
                                    wordData.postValue(it.data?.list)
                                }
                                RequestStatus.ERROR->{
                                    wordData.postValue(null)
                                    onLoadError(it.error?.errCode, it.error?.errorMsg )
                                }
                                RequestStatus.COMPLETE->{
                                    viewModelScope.launch {
                                        delay(500)
                                        hideLoading()
                                    }
                                }
                                else -> {}
                            }
                        }
                    } else {
                        // The server answered, but the body reports failure, so its errCode and
                        // resultMessage become the AppException given to ResultData.error.
                        Log.e("网络请求","requestData: 状态出错")
                        /**
                         * 根据请求状态分别处理。
                         */
                        ResultData.error<AppListResult<ReaderModel>>(AppException(it!!.errCode, it?.resultMessage)).let {
                            when(it.requestStatus){
                                RequestStatus.START->{

                                }
                                RequestStatus.SUCCESS->{
                                    wordData.postValue(it.data?.list)
                                }
                                RequestStatus.ERROR->{
                                    wordData.postValue(null)
                                    onLoadError(it.error?.errCode, it.error?.errorMsg )
                                }
                                RequestStatus.COMPLETE->{
                                    viewModelScope.launch {
                                        delay(500)
                                        hideLoading()
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
                is ApiErrorResponse -> {
                    // The response already carries the exception, which goes straight into
                    // ResultData.error; the branch then yields null, so complete receives no data.
                    Log.e("出错数据",data.toString())
                    /**
                     * 根据请求状态分别处理。
                     */
                    ResultData.error<AppListResult<ReaderModel>>(data.exception).let {
                        when(it.requestStatus){
                            RequestStatus.START->{

                            }
                            RequestStatus.SUCCESS->{
                                wordData.postValue(it.data?.list)
                            }
                            RequestStatus.ERROR->{
                                wordData.postValue(null)
                                onLoadError(it.error?.errCode, it.error?.errorMsg )
                            }
                            RequestStatus.COMPLETE->{
                                viewModelScope.launch {
                                    delay(500)
                                    hideLoading()
                                }
                            }
                            else -> {}
                        }
                    }
                    null
                }
            }?.resultData
        ).let {
            // This is the final dispatch, and every response type reaches it, the empty one
            // included, so the loading state is always handed to this when at the end.
            when(it.requestStatus){
                RequestStatus.START->{

                }
                RequestStatus.SUCCESS->{
                    wordData.postValue(it.data?.list)
                }
                RequestStatus.ERROR->{
                    wordData.postValue(null)
                    onLoadError(it.error?.errCode, it.error?.errorMsg )
                }
                RequestStatus.COMPLETE->{
                    viewModelScope.launch {
                        delay(500)
                        hideLoading()
                    }
                }
                else -> {}
            }
        }

        }
    }
    /**
     * Same sequence as getWordBook, but with "2" as the third argument and JZData as the target.
     * It never calls showLoading, its COMPLETE branches are empty, and ERROR only calls
     * onLoadError, so JZData keeps its last value on failure.
     */
    fun getJZBook() {
        //实例化请求参数
        var action = RequestAction<BaseAppResult<AppListResult<ReaderModel>>>()
        //实例化接口实现请求
        action.api { ServiceHelper.apiService.getBookList(1,3,"2") }
        //通过协程获取异步请求数据
        viewModelScope.launch {
            /**
             * 开始请求。
             * 请求开始会走 ResultData.start。
             */
            ResultData.start<AppListResult<ReaderModel>>().let {
                // Only SUCCESS and ERROR act in this method's dispatches; START and COMPLETE are
                // left empty because no loading state is shown.
                when(it.requestStatus){
                    RequestStatus.START->{

                    }
                    RequestStatus.SUCCESS->{
                        JZData.postValue(it.data?.list)
                    }
                    RequestStatus.ERROR->{
                        onLoadError(it.error?.errCode, it.error?.errorMsg )
                    }
                    RequestStatus.COMPLETE->{

                    }
                    else -> {}
                }
            }

            /**
             * 请求返回结果。
             */
            val data: ApiResponse<BaseAppResult<AppListResult<ReaderModel>>>

            /**
             * 执行请求。
             * 请求结束会走 ResultData.complete，
             * 结果分为成功，失败，异常，最后统一走完成。
             * 请求抛出异常时转为错误返回。
             */
            data = try {
                // An exception thrown by the call, but a cancellation, is caught below and turned into an error
                // response, just as in getWordBook.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Rethrowing keeps cancellation of viewModelScope from turning into an error
                // dispatch for a ViewModel that is already cleared.
                if (e is CancellationException) throw e
                Log.e("网络请求","requestData: ",e)
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // As in getWordBook, complete gets the body's resultData for a success response and
            // null for an empty or error response.
            ResultData.complete(
                /**
                 * 根据返回类型处理，并取得结果数据。
                 */
                when (data) {
                    is ApiEmptyResponse -> {
                        Log.e("网络请求","requestData: 空返回")
                        null
                    }
                    is ApiSuccessResponse -> data.body.also {
                        // A body that is present but reports failure goes to the else branch and
                        // is turned into an AppException from its own fields.
                        if (it != null && it.isResultSuccess) {
                            /**
                             * 根据请求状态分别处理。
                             */
                            ResultData.success(it.resultData, false).let {
                                when(it.requestStatus){
                                    RequestStatus.START->{

                                    }
                                    RequestStatus.SUCCESS->{
                                        JZData.postValue(it.data?.list)
                                    }
                                    RequestStatus.ERROR->{
                                        onLoadError(it.error?.errCode, it.error?.errorMsg )
                                    }
                                    RequestStatus.COMPLETE->{

                                    }
                                    else -> {}
                                }
                            }
                        } else {
                            Log.e("网络请求","requestData: 状态出错")
                            /**
                             * 根据请求状态分别处理。
                             */
                            ResultData.error<AppListResult<ReaderModel>>(AppException(it!!.errCode, it?.resultMessage)).let {
                                when(it.requestStatus){
                                    RequestStatus.START->{

                                    }
                                    RequestStatus.SUCCESS->{
                                        JZData.postValue(it.data?.list)
                                    }
                                    RequestStatus.ERROR->{
                                        onLoadError(it.error?.errCode, it.error?.errorMsg )
                                    }
                                    RequestStatus.COMPLETE->{

                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    is ApiErrorResponse -> {
                        // The error response is logged, and its exception goes to
                        // ResultData.error; the branch then yields null.
                        Log.e("出错数据",data.toString())
                        /**
                         * 根据请求状态分别处理。
                         */
                        ResultData.error<AppListResult<ReaderModel>>(data.exception).let {
                            when(it.requestStatus){
                                RequestStatus.START->{

                                }
                                RequestStatus.SUCCESS->{
                                    JZData.postValue(it.data?.list)
                                }
                                RequestStatus.ERROR->{
                                    onLoadError(it.error?.errCode, it.error?.errorMsg )
                                }
                                RequestStatus.COMPLETE->{

                                }
                                else -> {}
                            }
                        }
                        null
                    }
                }?.resultData
            ).let {
                // The final dispatch may post to JZData a second time after the success dispatch
                // above.
                when(it.requestStatus){
                    RequestStatus.START->{

                    }
                    RequestStatus.SUCCESS->{
                        JZData.postValue(it.data?.list)
                    }
                    RequestStatus.ERROR->{
                        onLoadError(it.error?.errCode, it.error?.errorMsg )
                    }
                    RequestStatus.COMPLETE->{

                    }
                    else -> {}
                }
            }

        }
    }
    /**
     * Third copy of the pattern, with "3" as the third argument and voiceData as the target. Like
     * getJZBook, it shows no loading state and leaves voiceData unchanged when a request fails.
     */
    fun getVoiceBook() {
        //实例化请求参数
        var action = RequestAction<BaseAppResult<AppListResult<ReaderModel>>>()
        //实例化接口实现请求
        action.api { ServiceHelper.apiService.getBookList(1,3,"3") }
        //通过协程获取异步请求数据
        viewModelScope.launch {
            /**
             * 开始请求。
             * 请求开始会走 ResultData.start。
             */
            ResultData.start<AppListResult<ReaderModel>>().let {
                when(it.requestStatus){
                    RequestStatus.START->{

                    }
                    RequestStatus.SUCCESS->{
                        voiceData.postValue(it.data?.list)
                    }
                    RequestStatus.ERROR->{
                        onLoadError(it.error?.errCode, it.error?.errorMsg )
                    }
                    RequestStatus.COMPLETE->{

                    }
                    else -> {}
                }
            }

            /**
             * 请求返回结果。
             */
            val data: ApiResponse<BaseAppResult<AppListResult<ReaderModel>>>

            /**
             * 执行请求。
             * 请求结束会走 ResultData.complete，
             * 结果分为成功，失败，异常，最后统一走完成。
             * 请求抛出异常时转为错误返回。
             */
            data = try {
                // The lambda stored by action.api runs here. Its return value goes to
                // ApiResponse.create, and anything it throws goes to the catch.
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                // Cancellation must propagate so the coroutine stops with viewModelScope instead
                // of dispatching an error.
                if (e is CancellationException) throw e
                Log.e("网络请求","requestData: ",e)
                // Turns the Throwable into an error response, so a failure to reach the server is
                // reported through the same ApiErrorResponse branch as an error the server
                // returns.
                ApiResponse.create(ExceptionHandle.handleException(e))
            }

            // A body is passed on even when isResultSuccess is false, because also returns it
            // unchanged after the error dispatch.
            ResultData.complete(
                /**
                 * 根据返回类型处理，并取得结果数据。
                 */
                when (data) {
                    is ApiEmptyResponse -> {
                        Log.e("网络请求","requestData: 空返回")
                        null
                    }
                    is ApiSuccessResponse -> data.body.also {
                        // A null body, or a body that reports failure, goes to the error branch;
                        // only a reported success posts to voiceData from here.
                        if (it != null && it.isResultSuccess) {
                            /**
                             * 根据请求状态分别处理。
                             */
                            ResultData.success(it.resultData, false).let {
                                when(it.requestStatus){
                                    RequestStatus.START->{

                                    }
                                    RequestStatus.SUCCESS->{
                                        voiceData.postValue(it.data?.list)
                                    }
                                    RequestStatus.ERROR->{
                                        onLoadError(it.error?.errCode, it.error?.errorMsg )
                                    }
                                    RequestStatus.COMPLETE->{

                                    }
                                    else -> {}
                                }
                            }
                        } else {
                            Log.e("网络请求","requestData: 状态出错")
                            /**
                             * 根据请求状态分别处理。
                             */
                            ResultData.error<AppListResult<ReaderModel>>(AppException(it!!.errCode, it?.resultMessage)).let {
                                when(it.requestStatus){
                                    RequestStatus.START->{

                                    }
                                    RequestStatus.SUCCESS->{
                                        voiceData.postValue(it.data?.list)
                                    }
                                    RequestStatus.ERROR->{
                                        onLoadError(it.error?.errCode, it.error?.errorMsg )
                                    }
                                    RequestStatus.COMPLETE->{

                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    is ApiErrorResponse -> {
                        // The exception from the error response becomes the ResultData error, and
                        // the branch yields null to complete.
                        Log.e("出错数据",data.toString())
                        /**
                         * 根据请求状态分别处理。
                         */
                        ResultData.error<AppListResult<ReaderModel>>(data.exception).let {
                            when(it.requestStatus){
                                RequestStatus.START->{

                                }
                                RequestStatus.SUCCESS->{
                                    voiceData.postValue(it.data?.list)
                                }
                                RequestStatus.ERROR->{
                                    onLoadError(it.error?.errCode, it.error?.errorMsg )
                                }
                                RequestStatus.COMPLETE->{

                                }
                                else -> {}
                            }
                        }
                        null
                    }
                }?.resultData
            ).let {
                // The final dispatch for every response type; a SUCCESS here may post voiceData
                // again after the success dispatch above.
                when(it.requestStatus){
                    RequestStatus.START->{

                    }
                    RequestStatus.SUCCESS->{
                        voiceData.postValue(it.data?.list)
                    }
                    RequestStatus.ERROR->{
                        onLoadError(it.error?.errCode, it.error?.errorMsg )
                    }
                    RequestStatus.COMPLETE->{

                    }
                    else -> {}
                }
            }

        }
    }

    //通过 callbackFlow 请求接口，以 flow 返回结果
    fun getWorldBookFlow(): Flow<List<ReaderModel>> =
       callbackFlow {
            //实例化请求参数
            var action = RequestAction<BaseAppResult<AppListResult<ReaderModel>>>()
            //实例化接口实现请求
            action.api { ServiceHelper.apiService.getBookList(1,3,"1") }
            //通过协程获取异步请求数据
            launch {
                /**
                 * 开始请求。
                 * 请求开始会走 ResultData.start。
                 */
                ResultData.start<AppListResult<ReaderModel>>().let {
                    // Values go into the callbackFlow channel through trySend, which never
                    // suspends. A value that finds the channel full or closed is dropped instead
                    // of waiting.
                    when(it.requestStatus){
                        RequestStatus.START->{

                        }
                        RequestStatus.SUCCESS->{
                            // Every value sent is a non-null list, because the Flow's element type
                            // is non-null, so a missing list is replaced by an empty ArrayList.
                            trySend(it.data?.list ?: ArrayList())

                        }
                        RequestStatus.ERROR->{
                            // Errors are sent as an empty list, so a collector sees a failure only
                            // as an empty result. No error code reaches it, and onLoadError is not
                            // called by this Flow.
                            trySend(ArrayList())

                        }
                        RequestStatus.COMPLETE->{
                        }
                        else -> {}
                    }
                }

                /**
                 * 请求返回结果。
                 */
                val data: ApiResponse<BaseAppResult<AppListResult<ReaderModel>>>

                /**
                 * 执行请求。
                 * 请求结束会走 ResultData.complete，
                 * 结果分为成功，失败，异常，最后统一走完成。
                 * 请求抛出异常时转为错误返回。
                 */
                data = try {
                    // This code runs inside the producer's launch, so the request starts only when
                    // the Flow is collected, and each new collection makes a new call.
                    ApiResponse.create(action.api?.invoke())
                } catch (e: Throwable) {
                    // Cancellation here comes from the collector going away; rethrowing lets the
                    // launched child end instead of sending more values.
                    if (e is CancellationException) throw e
                    // handleException turns any Throwable but a cancellation into an error response, so the flow does
                    // not end with an exception from the request itself.
                    ApiResponse.create(ExceptionHandle.handleException(e))
                }

                // The same hand-off as the LiveData loaders: the body's resultData, or null for
                // empty and error responses, goes to complete.
                ResultData.complete(
                    /**
                     * 根据返回类型处理，并取得结果数据。
                     */
                    when (data) {
                        is ApiEmptyResponse -> {
                            // Unlike the LiveData loaders, an empty response is not logged here,
                            // and it sends nothing until the complete dispatch below.
                            null
                        }
                        is ApiSuccessResponse -> data.body.also {
                            // A body present with isResultSuccess true sends its list from the
                            // success dispatch; any other body is sent as an empty list from the
                            // error dispatch.
                            if (it != null && it.isResultSuccess) {
                                /**
                                 * 根据请求状态分别处理。
                                 */
                                ResultData.success(it.resultData, false).let {
                                    when(it.requestStatus){
                                        RequestStatus.START->{
                                        }
                                        RequestStatus.SUCCESS->{
                                            // A missing list is replaced by an empty one, so a
                                            // collector cannot tell a missing list from a list
                                            // with no books.
                                            trySend(it.data?.list?: ArrayList())
                                        }
                                        RequestStatus.ERROR->{
                                            trySend(ArrayList())
                                        }
                                        RequestStatus.COMPLETE->{

                                        }
                                        else -> {}
                                    }
                                }
                            } else {
                                /**
                                 * 根据请求状态分别处理。
                                 */
                                ResultData.error<AppListResult<ReaderModel>>(AppException(it!!.errCode, it?.resultMessage)).let {
                                    // The error is built from the body's errCode and
                                    // resultMessage, but only the empty list it leads to reaches
                                    // the collector.
                                    when(it.requestStatus){
                                        RequestStatus.START->{

                                        }
                                        RequestStatus.SUCCESS->{
                                            trySend(it.data?.list ?: ArrayList())
                                        }
                                        RequestStatus.ERROR->{
                                            trySend(ArrayList())
                                        }
                                        RequestStatus.COMPLETE->{

                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                        is ApiErrorResponse -> {
                            // Only the error response is logged in this Flow; a Throwable caught
                            // above is converted silently.
                            Log.e("出错数据",data.toString())
                            /**
                             * 根据请求状态分别处理。
                             */
                            ResultData.error<AppListResult<ReaderModel>>(data.exception).let {
                                // A failed request sends an empty list here, and may send another
                                // one from the complete dispatch below.
                                when(it.requestStatus){
                                    RequestStatus.START->{

                                    }
                                    RequestStatus.SUCCESS->{
                                        trySend(it.data?.list ?: ArrayList())
                                    }
                                    RequestStatus.ERROR->{
                                        trySend(ArrayList())
                                    }
                                    RequestStatus.COMPLETE->{

                                    }
                                    else -> {}
                                }
                            }
                            // Yielding null gives complete no data, so its dispatch sends at most
                            // an empty list.
                            null
                        }
                    }?.resultData
                ).let {
                    // One response can send two lists, one from the branch above and one from
                    // here. A collector that takes only the first value gets the earlier one, and
                    // close then ends the flow after both.
                    when(it.requestStatus){
                        RequestStatus.START->{

                        }
                        RequestStatus.SUCCESS->{
                            // For a successful body, this sends the list derived by complete from
                            // the same resultData already sent above.
                            trySend(it.data?.list ?: ArrayList())

                        }
                        RequestStatus.ERROR->{

                            // An error state from complete is sent as an empty list, in line with
                            // the other error branches of this Flow.
                            trySend(ArrayList())
                        }
                        RequestStatus.COMPLETE->{

                        }
                        else -> {}
                    }
                }
                // The single request is done, so the flow ends once its list is collected.
                close()

            }
           // awaitClose suspends the producer until the channel is closed above or the collector
           // cancels. Without it, callbackFlow throws IllegalStateException when this block returns.
           awaitClose ()
        }
}
