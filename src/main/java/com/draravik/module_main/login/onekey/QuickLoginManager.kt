/*
 * Runs a one-tap phone-number login. quickLogin shows a loading popup, sets up the login UI and
 * prefetches the mobile number, and only then asks for a token. On token success, oneLogin posts
 * the token data to the backend on an IO coroutine and passes each request state to dealResult.
 * Prefetch errors, token errors, choosing another login and server errors all end in dealFailed,
 * which closes the quick-login activity and opens LoginActivity unless the user cancelled. The
 * singleton keeps one loginMap, which every oneLogin call clears and refills.
 */
package com.draravik.module_main.login.onekey

import android.app.Activity
import android.content.Context
import android.util.Log
import com.draravik.aieducation.utils.cacheUserInfo
import com.draravik.aieducation.utils.hasCustom
import com.draravik.aieducation.utils.noMainToMain
import com.draravik.aieducation.utils.toActivity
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
import com.draravik.module_main.login.LoginActivity
import com.draravik.module_main.plan.LearningPlanActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.socks.library.KLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so the lazily built, synchronized instance is the only way to get
 * this manager.
 */
class QuickLoginManager private constructor() {
    companion object {
        val instance: QuickLoginManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            QuickLoginManager()
        }
    }

    /**
     * Reused as the request body for every oneLogin call, so it holds only the values of the
     * latest call.
     */
    private val loginMap by lazy {
        mutableMapOf<String, Any>()
    }

    fun quickLogin(
        context: Activity,
        market: String
    ) {
        KLog.d("QuickLoginManager", "market:${market}")
        // Every exit path below dismisses this popup: both UI listener callbacks and all the
        // prefetch and token callbacks.
        val loadingPopupView =
            XPopup.Builder(context).asLoading("")
        loadingPopupView.show()
        val quickLoginHelper = QuickLogin.getInstance(
            context,
            "YOUR_QUICK_LOGIN_BUSINESS_ID"
        )
        // The UI listener handles two user exits. Closing the page only quits the quick-login
        // activity, inside noMainToMain. Choosing another login goes through dealFailed, which
        // also opens LoginActivity.
        val mUiConfig = LoginUiConfig.getUiConfig(context, object : CustomLoginUIListener {
            override fun onClosed() {
                loadingPopupView.dismiss()
                noMainToMain {
                    quickLoginHelper.quitActivity()
                }
            }

            override fun otherLogin() {
                dealFailed(quickLoginHelper)
                loadingPopupView.dismiss()
            }
        })
        quickLoginHelper.setUnifyUiConfig(mUiConfig)


        //1.1预取号，实现秒登
        quickLoginHelper.prefetchMobileNumber(object : QuickLoginPreMobileListener() {
            override fun onGetMobileNumberError(
                ydToken: String?,
                msg: String?
            ) { //预取号失败，走别的登录流程
                loadingPopupView.dismiss()
                dealFailed(quickLoginHelper)
                KLog.d("QuickLoginManager", "预取手机号失败 msg：$msg")
            }

            override fun onGetMobileNumberSuccess(
                ydToken: String?,
                mobileNumber: String?
            ) { //预取号成功
                KLog.d("QuickLoginManager", "手机号预取成功：mobileNumber：$mobileNumber")
                quickLoginHelper.onePass(object : QuickLoginTokenListener() {
                    override fun onGetTokenError(
                        code: String?,
                        p1: String?
                    ) { //一键登录失败，走别的登录流程
                        loadingPopupView.dismiss()
                        KLog.d("QuickLoginManager", "onGetTokenError:$code p1$p1")
                        dealFailed(quickLoginHelper)
                    }

                    // A null token or access code becomes an empty string, so the backend request
                    // is still sent.
                    override fun onGetTokenSuccess(
                        token: String?,
                        accessCode: String?
                    ) {
                        loadingPopupView.dismiss()
                        KLog.d("QuickLoginManager", "onGetTokenSuccess拉起授权界面")
                        oneLogin(
                            context,
                            accessCode ?: "",
                            token ?: "",
                            market,
                            quickLoginHelper = quickLoginHelper
                        )
                    }

                    //一键登录取消，关闭授权页
                    override fun onCancelGetToken() {
                        loadingPopupView.dismiss()
                        KLog.d("QuickLoginManager", "onCancelGetToken:")
                        noMainToMain {
                            // Passing cancel = true makes dealFailed quit the quick-login activity
                            // without opening LoginActivity.
                            dealFailed(quickLoginHelper, true)
                        }
                    }
                })
            }
        })
    }

    /**
     * For example, a token error calls dealFailed(helper), which quits the activity and opens
     * LoginActivity. A user cancel calls dealFailed(helper, true), which only quits. A null helper
     * skips the quit but still navigates when cancel is false.
     */
    internal fun dealFailed(
        quickLoginHelper: QuickLogin?, cancel: Boolean = false
    ) {
        quickLoginHelper?.quitActivity()
        KLog.d("QuickLoginManager", "dealFailed")
        if (!cancel)
            toActivity(LoginActivity::class.java)
    }

    private fun oneLogin(
        context: Context,
        accessToken: String,
        token: String,
        market: String,
        idfa: String = "idfa",
        quickLoginHelper: QuickLogin
    ) {
        loginMap.clear()
        loginMap["accessToken"] = accessToken
        loginMap["token"] = token
        loginMap["market"] = market
        // quickLogin never passes idfa, so the request always carries the default literal "idfa".
        loginMap["idfa"] = idfa
        val action = RequestAction<BaseAppResult<UserModel>>().apply {
            api { ServiceHelper.apiService.oneClickLogin(loginMap) }
        }
        // The coroutine runs in a new IO scope that is not tied to the Activity. dealResult is
        // called in order: start, then success or error, then complete.
        CoroutineScope(Dispatchers.IO).launch {
            dealResult(ResultData.start(), quickLoginHelper)
            // Any exception thrown by the call is turned into an ApiResponse through
            // ExceptionHandle. The when below then takes its error branch, and the coroutine does
            // not fail.
            val response: ApiResponse<BaseAppResult<UserModel>> = try {
                ApiResponse.create(action.api?.invoke())
            } catch (e: Throwable) {
                ApiResponse.create(ExceptionHandle.handleException(e))
            }
            // result keeps the body only in the success branch. Empty and error responses give
            // null, so complete receives null data.
            val result: BaseAppResult<UserModel>? = when (response) {
                is ApiEmptyResponse -> null
                is ApiSuccessResponse -> {
                    val body = response.body
                    // Success needs a non-null body whose isResultSuccess() is true. Otherwise an
                    // error state is built from the body's error code and message.
                    if (body != null && body.isResultSuccess()) {
                        dealResult(ResultData.success(body.getResultData(), false), quickLoginHelper)
                    } else {
                        dealResult(
                            ResultData.error(AppException(body!!.getErrCode(), body.getResultMessage())),
                            quickLoginHelper
                        )
                    }
                    body
                }
                is ApiErrorResponse -> {
                    Log.e("出错数据", response.toString())
                    dealResult(ResultData.error(response.exception), quickLoginHelper)
                    null
                }
            }
            // Complete always follows the success or error state. On success it quits the
            // quick-login activity a second time; on error it quits it after dealFailed.
            dealResult(ResultData.complete(result?.getResultData()), quickLoginHelper)
        }

    }

    // Handles each request state of the one-click login request
    private fun dealResult(result: ResultData<UserModel>, quickLoginHelper: QuickLogin) {
        // START and any other status fall into the else branch and do nothing.
        when (result.requestStatus) {
            RequestStatus.SUCCESS -> {
                // When data is present, its userInfo is cached if non-null, then the user goes to
                // LearningPlanActivity when hasCustom() is false, and an empty noMainToMain block
                // runs otherwise. Null data also runs an empty noMainToMain block.
                result.data?.apply {
                    userInfo?.let { cacheUserInfo(it) }
                    if (!hasCustom())
                        toActivity(LearningPlanActivity::class.java)
                    else
                        noMainToMain { }
                } ?: noMainToMain {

                }
                quickLoginHelper.quitActivity()
            }
            // ERROR goes through dealFailed with cancel false, so LoginActivity is opened after
            // the quit.
            RequestStatus.ERROR -> dealFailed(quickLoginHelper)
            RequestStatus.COMPLETE -> quickLoginHelper.quitActivity()
            else -> {}
        }
    }

    private fun queryPermission(context: Context): Boolean {
        var isGranted = false
        XXPermissions.with(context)
            .permission("android.permission.READ_PHONE_STATE")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    isGranted = all
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    if (never) {
                        isGranted = false
                    }
                }
            })
        return isGranted
    }


}
