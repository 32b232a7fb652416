package com.draravik.module_main.utils

import android.content.Context
import com.draravik.module_main.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatUtils {
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    /**
     * Whether WeChat is installed (the manifest must declare the package under queries).
     */
    fun isWeixinAvilible(context: Context): Boolean {
        return context.packageManager.getInstalledPackages(0).any { it.packageName == WECHAT_PACKAGE }
    }

    /**
     * Opens the mini program userName at page in WeChat.
     */
    fun toWeChatApplets(context: Context, userName: String?, page: String?) {
        val api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_app_id))
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = page
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
    }
}
