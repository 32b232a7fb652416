/*
 * Top-level navigation and session helpers shared across screens, built on the global context
 * `ctx`, the KvUtils key-value store and the AppManager activity list. The logged-in user is a
 * JSON UserInfo stored under "person_info": cacheUserInfo writes it, cleanUserInfo deletes it, and
 * getUserInfo parses it on every call. isLogin, checkLogin, checkToLogin, hasCustom and userId all
 * read through that parse, so none of them keeps any state in memory. The navigation helpers start
 * activities from `ctx` and add FLAG_ACTIVITY_NEW_TASK themselves where needed.
 */
package com.draravik.aieducation.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.draravik.lib_base.application.AppManager
import com.draravik.lib_base.utils.ctx
import com.draravik.lib_base.utils.mmkv.KvUtils
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.SplashActivity
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.bean.UserInfo
import com.draravik.module_main.bean.WxConfigModel
import com.draravik.module_main.course.CourseDetailActivity
import com.draravik.module_main.login.onekey.QuickLoginManager
import com.draravik.module_main.mine.AboutActivity
import com.draravik.module_main.utils.WeChatUtils
import com.draravik.module_main.web.CommonJSWebActivity
import com.google.gson.Gson
import com.meituan.android.walle.WalleChannelReader
import com.socks.library.KLog

/**
 * Puts the optional bundle under the single extra key "bundle". NEW_TASK is needed because an
 * Android activity started from a non-Activity context must open a new task.
 */
fun toActivity(c: Class<*>, bundle: Bundle? = null) {
    val intent = Intent(ctx, c)
    bundle?.let {
        intent.putExtra("bundle", bundle)
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    ctx.startActivity(intent)
}

fun jumpWxApp(bean: WxConfigModel) {
    // Opens AboutActivity instead of the mini program when page or userName is null or empty, or
    // when WeChat is not detected.
    if (bean.page.isNullOrEmpty() || bean.userName.isNullOrEmpty() || !WeChatUtils.isWeixinAvilible(ctx)) {
        toActivity(AboutActivity::class.java)
    } else {
        WeChatUtils.toWeChatApplets(ctx, bean.userName, bean.page)
    }
}


fun checkLogin(login: () -> Unit, notLogin: () -> Unit = {}) {
    if (isLogin()) {
        login()
    } else {
        notLogin()
    }
}

/**
 * When the user is not logged in, this starts quick login with the Walle channel, or "official" if
 * none is read; `login` is not called on that path.
 */
fun checkToLogin(context: Activity, login: () -> Unit) {
    if (isLogin()) {
        login()
    } else {
        QuickLoginManager.instance.quickLogin(context,WalleChannelReader.getChannel(context) ?: "official")
    }
}

/**
 * Logged in means the user id is not empty; a missing record, a parse failure and a null userId
 * all give "".
 */
fun isLogin(): Boolean {
    return getUserId().isNotEmpty()
}

fun getUserId(): String {
    return getUserInfo()?.userId ?: ""
}

/**
 * 每次读取都取当前登录用户的 id（JVM 名与 getUserId() 区分开）
 */
@get:JvmName("currentUserId")
val userId: String get() = getUserId()


/**
 * Any exception during serialising or writing is swallowed, so the stored value stays as it was.
 */
fun cacheUserInfo(userInfo: UserInfo) {
    try {
        KvUtils.put("person_info", GsonUtils.toJson(userInfo))
    } catch (e: Exception) {

    }
}

/**
 * When nothing is stored, the "" default makes Gson return null; malformed JSON is logged and also
 * gives null.
 */
fun getUserInfo(): UserInfo? {

    return try {
        val userInfo = KvUtils.decodeStringDef("person_info", "")
        KLog.d("获取用户信息", "userInfo:$userInfo")
        val gson = Gson()
        gson.fromJson(userInfo, UserInfo::class.java)
    } catch (e: Exception) {
        KLog.e("获取用户信息", "getPersonInfo: ", e)
        null
    }

}

fun cleanUserInfo(){
    KvUtils.removeKey("person_info")
}

fun toAgreementWeb() {
    CommonJSWebActivity.start(
        ctx,
        ctx.getString(R.string.server_url) + "upload/data/xieyi.html",
        "用户协议"
    )
}


fun toPrivatePoliceWeb() {
    CommonJSWebActivity.start(
        ctx,
        ctx.getString(R.string.server_url) + "upload/data/zhengce.html",
        "隐私政策"
    )
}

/**
 * Defaults to true while the key is absent; nothing in this file sets it.
 */
fun firstRunApp(): Boolean {
    return KvUtils.decodeBooleanDef("key-sp-first-run", true)
}


fun hasCustom(): Boolean {
    val userInfo = getUserInfo()
    // True only when userCustomized is present and non-empty.
    return userInfo?.userCustomized.isNullOrEmpty().not()
}

fun toCommonJSWeb(url: String, title: String? = "", courseId: String = "") {
    CommonJSWebActivity.start(ctx, url, title, courseId)
}

fun toMarket(context: Context, pkg: String) {
    try {
        val uri = Uri.parse("market://details?id=$pkg")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    } catch (e: Exception) {
        KLog.e("跳转应用市场", "异常：$e")
    }
}

fun toCourseDetail(courseListModel: CourseListModel) {
    // courseType "1" opens the native detail screen and "3" opens the web page at courseJump; any
    // other type does nothing.
    if (courseListModel.courseType == "1") {
        CourseDetailActivity.start(ctx, courseListModel)
    } else if (courseListModel.courseType == "3") {
        toCommonJSWeb(
            courseListModel.courseJump ?: "",
            courseListModel.courseTitle,
            courseListModel.id ?: ""
        )
    }
}

/**
 * startMain runs in both branches; when MainActivity was missing it runs right after the start
 * request, before that activity exists.
 */
fun noMainToMain(startMain: () -> Unit) {
    if (!AppManager.containActivity(MainActivity::class.java)) {
        toActivity(MainActivity::class.java)
        startMain.invoke()
    } else {
        startMain.invoke()
    }
}

fun finishSplash() {
    if (AppManager.containActivity(SplashActivity::class.java)) {
        AppManager.finishActivity(SplashActivity::class.java)
    }
}
