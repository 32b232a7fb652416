/*
 * Builds three dialogs that share one setup path. Each is created with the common dialog style and
 * the caller's callback interface, then given a window gravity, bound to the context's
 * WindowManager, and given an outside-touch cancel rule and a window animation. The input dialog
 * is returned without being shown, so the caller decides when to display it. The tip and share
 * dialogs are shown before being returned. Only the tip dialog is centered and cannot be dismissed
 * by touching outside.
 */
package com.draravik.lib_common.util

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.draravik.lib_common.R
import com.draravik.lib_common.dialog.commoninput.CommonInputDialog
import com.draravik.lib_common.dialog.share.CommonShareDialog
import com.draravik.lib_common.dialog.tip.CommonTipDialog

//公共Dialog工具类
object CommonDialogUtils {

    /**
     * 留言Dialog
     */
    fun initCommentInputDialog(
        context: Context,
        anInterface: CommonInputDialog.CommonInputDialogInterface
    ): CommonInputDialog {
        // The caller must call show() on the returned dialog, because this method only configures
        // it.
        val commentDialog = CommonInputDialog(context, R.style.common_style_dialog, anInterface)
        //设置dialog显示模式
        commentDialog.window?.setGravity(Gravity.BOTTOM)
        //获取窗口管理器
        val mWindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Passing null for the token and app name rebinds the window to the context's
        // WindowManager. The safe calls skip every window setting if the dialog has no window.
        commentDialog.window?.setWindowManager(mWindowManager, null, null)
        //设置点击外部区域可以取消
        commentDialog.setCanceledOnTouchOutside(true)
        // Uses the style named for no animation, unlike the share dialog's bottom animation.
        commentDialog.window?.setWindowAnimations(R.style.common_nullAnimationDialog)
        return commentDialog
    }

    /**
     * 提示Dialog
     */
    fun showTipDialog(
        context: Context,
        title: String,
        submitStr: String = "确定",
        cancelStr: String = "取消",
        anInterface: CommonTipDialog.CommonTipDialogInterface
    ): CommonTipDialog {
        // The button labels fall back to the default parameter values unless the caller passes its
        // own.
        val commentDialog =
            CommonTipDialog(context, title, submitStr, cancelStr, R.style.common_style_dialog,anInterface)
        //设置dialog显示模式
        commentDialog.window?.setGravity(Gravity.CENTER)
        //获取窗口管理器
        val mWindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        commentDialog.window?.setWindowManager(mWindowManager, null, null)
        //设置点击外部区域不可取消
        commentDialog.setCanceledOnTouchOutside(false)
        commentDialog.window?.setWindowAnimations(R.style.common_nullAnimationDialog)
        commentDialog.show()
        return commentDialog
    }

    /**
     * 分享Dialog
     */
    fun showShareDialog(
        context: Context,
        anInterface: CommonShareDialog.CommonShareDialogInterface
    ): CommonShareDialog {
        val commentDialog = CommonShareDialog(context, R.style.common_style_dialog, anInterface)
        //设置dialog显示模式
        commentDialog.window?.setGravity(Gravity.BOTTOM)
        //获取窗口管理器
        val mWindowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        commentDialog.window?.setWindowManager(mWindowManager, null, null)
        //设置点击外部区域可以取消
        commentDialog.setCanceledOnTouchOutside(true)
        // The only dialog here that uses the bottom slide-style animation resource.
        commentDialog.window?.setWindowAnimations(R.style.Common_BottomAnimation)
        commentDialog.show()
        return commentDialog
    }


}
