/*
 * Builds the look of the quick-login SDK's authorization page as a UnifyUiConfig and wires two
 * custom views to a CustomLoginUIListener. An inflated "other login" row sits under the SDK login
 * button and calls otherLogin. A small back-arrow image calls onClosed. Each call inflates new
 * views and builds a new config against the given Context.
 */
package com.draravik.module_main.login.onekey

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.draravik.lib_base.ext.getDp
import com.draravik.module_main.R
import com.netease.nis.quicklogin.helper.UnifyUiConfig

object LoginUiConfig {

    /**
     * The Context is used to inflate the row, create the close button, read colors and strings,
     * and build the config.
     */
    fun getUiConfig(
        context: Context,
        listener: CustomLoginUIListener
    ): UnifyUiConfig {
        // Inflating with a null parent drops the XML root's layout_ attributes, so the layout
        // params are set by hand just below.
        val root: RelativeLayout = LayoutInflater.from(context).inflate(R.layout.layout_other_login, null) as RelativeLayout
        // Full width and 60 converted through getDp. The BELOW rule puts the row under the view
        // whose id is oauth_login.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60.getDp())
        layoutParams.addRule(RelativeLayout.BELOW, R.id.oauth_login)
        root.layoutParams = layoutParams
        val closeButton = ImageView(context)
        closeButton.setImageResource(R.drawable.icon_quick_back)
        closeButton.scaleType = ImageView.ScaleType.CENTER
        closeButton.setBackgroundColor(Color.TRANSPARENT)
        // These sizes (7 by 15) and the 50 left margin are raw pixels, not passed through getDp
        // like the row height. Their physical size therefore changes with screen density.
        val closeLayoutParams = RelativeLayout.LayoutParams(7, 15)
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        closeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        closeLayoutParams.leftMargin = 50
        closeButton.layoutParams = closeLayoutParams
        // The close button is added with type 1 and the other-login row with type 0. Each click
        // lambda ignores its arguments and only forwards to the listener. setPrivacyState(false)
        // leaves the agreement checkbox unticked at first. Both protocol links are server_url
        // followed by a relative path, so server_url must end with a slash, giving for example
        // base + "upload/data/xieyi.html".
        val uiConfig = UnifyUiConfig.Builder() // 设置状态栏
            .setStatusBarColor(Color.parseColor("#ffffff"))
            .setStatusBarDarkColor(true)
            // 添加自定义view到授权页，此处示例添加了一个id为close_btn的关闭按钮
            .addCustomView(
                closeButton, "close_btn", 1
            ) { context, s -> //处理自定义view事件
                listener.onClosed()
            } // 设置导航栏
            .setNavigationBackgroundColor(android.R.color.white)
            .setNavigationHeight(44)
            .setNavigationTitle("登录")
            .setNavigationTitleColor(Color.parseColor("#ff000000"))
            .setNavTitleSize(16) // 隐藏掉授权页的logo
            .setHideLogo(true) // 设置手机号码栏属性
            .setMaskNumberColor(Color.parseColor("#ff000000"))
            .setMaskNumberSize(24)
            .setMaskNumberTopYOffset(110)
            .setMaskNumberTypeface(Typeface.DEFAULT_BOLD) // 设置品牌Slogan属性
            .setSloganSize(12)
            .setSloganColor(Color.parseColor("#70000000"))
            .setSloganTopYOffset(150) // 设置登录按钮属性
            .setLoginBtnText("本机号码一键登录")
            .setLoginBtnTextSize(14)
            .setLoginBtnTextColor(context.resources.getColor(R.color.white))
            .setLoginBtnWidth(215)
            .setLoginBtnHeight(40)
            .setLoginBtnBackgroundRes("shape_login_betton")
            .setLoginBtnTopYOffset(210)
            .addCustomView(root, "rlOther", 0) { context, view ->
                listener.otherLogin()
            }
            // 设置隐私栏属性
            .setPrivacyTextColor(Color.parseColor("#70000000"))
            .setPrivacyProtocolColor(Color.parseColor("#FF38D8B1"))
            .setPrivacySize(12) // 设置隐私栏文字大小
            .setPrivacyBottomYOffset(100) // 设置隐私栏底部距离
            .setPrivacyState(false) // 设置是否默认勾选同意协议
            .setPrivacyMarginLeft(49) // 设置隐私栏左边距
            .setPrivacyMarginRight(55) // 设置隐私栏右边距
            .setPrivacyTextMarginLeft(5) // 设置隐私栏文字左边距
            .setHidePrivacyCheckBox(false) // 是否隐藏隐私CheckBox
            .setCheckBoxGravity(Gravity.TOP) // 设置checkBox显示位置
            .setPrivacyTextGravityCenter(false) // 设置隐私栏文字居中
            .setCheckedImageName("ic_login_select_yes") // 设置checkBox被选中时的样式图片
            .setUnCheckedImageName("ic_login_select_no") // 设置checkBox未选中时的样式图片
            .setPrivacyTextStart("登录即表示同意") // 设置隐私栏开始文字
            .setProtocolText("《用户协议》")
            .setProtocolLink(context.getString(R.string.server_url) + "upload/data/xieyi.html")
            .setProtocol2Text("《隐私政策》")
            .setProtocol2Link(context.getString(R.string.server_url) + "upload/data/zhengce.html")
            .setPrivacyTextEnd("")
            .build(context)
        return uiConfig
    }
}
