/*
 * Drives the common dialogs and the XPopup windows on a bare AppCompatActivity host, tapping their
 * views and logging every listener call in calls. Each tap clicks a view and then runs the main
 * looper so that posted click work and dismissals finish before the assertions. Each test checks
 * the order of the callbacks and whether each dialog is still showing afterwards.
 */
package com.draravik.lib_common

import android.app.Activity
import android.app.Dialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.draravik.lib_common.dialog.agree.CommonAgreeDialog
import com.draravik.lib_common.dialog.commoninput.CommonInputDialog
import com.draravik.lib_common.dialog.share.CommonShareDialog
import com.draravik.lib_common.dialog.tip.CommonTipDialog
import com.draravik.lib_common.util.CommonDialogUtils
import com.draravik.lib_common.window.window.BottomWindow
import com.draravik.lib_common.window.window.ConfirmWindow
import com.draravik.lib_common.window.window.SingleConfirmWindow
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * A set-up activity gives the dialogs and popups a window to attach to.
     */
    private val host: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Callback log, which starts empty in each test because JUnit creates a new instance per test
     * method.
     */
    private val calls = mutableListOf<String>()

    /**
     * Dialog and BasePopupView are unrelated types, so each gets its own tap helper with the same
     * steps.
     */
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }
    private fun BasePopupView.tap(id: Int) = findViewById<View>(id).performClick().also { ShadowLooper.idleMainLooper() }

    @Test
    fun agreeDialogLinksAndButtonsReachTheListenerAndStayOpen() {
        val dialog = CommonAgreeDialog(host)
        dialog.setOnClickListener(object : CommonAgreeDialog.OnClickOptionListener {
            override fun onYinsiClick() { calls += "privacy" }
            override fun onXieyiClick() { calls += "agreement" }
            override fun onConfirm() { calls += "confirm" }
            override fun onCancel() { calls += "cancel" }
        })
        dialog.show()
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // Sorting by start position puts the links in reading order, the agreement link before the
        // privacy link.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户服务协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // Clicking the spans in text order logs agreement then privacy. The two buttons then log
        // confirm and cancel, and the dialog is still showing at the end.
        links.forEach { it.onClick(content) }
        dialog.tap(R.id.tv_confirm)
        dialog.tap(R.id.tv_cancel)
        assertEquals(listOf("agreement", "privacy", "confirm", "cancel"), calls)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun inputDialogRefusesEmptyTextAndSendsTheRest() {
        val dialog = CommonDialogUtils.initCommentInputDialog(host, object : CommonInputDialog.CommonInputDialogInterface {
            override fun commentInput(inputStr: String) { calls += inputStr }
        })
        dialog.show()
        // Sending with an empty field calls nothing and leaves the dialog open.
        dialog.tap(R.id.tv_send)
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.et_comment_input).setText("Guten Tag")
        // With text entered, send passes it to commentInput once and dismisses the dialog.
        dialog.tap(R.id.tv_send)
        assertEquals(listOf("Guten Tag"), calls)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun shareAndTipDialogsReportTheTapAndClose() {
        val share = CommonDialogUtils.showShareDialog(host, object : CommonShareDialog.CommonShareDialogInterface {
            override fun onClickShare(type: Int) { calls += "share $type" }
        })
        // The link item reports share type 2 and closes the share dialog.
        share.tap(R.id.tv_link)
        // The tip dialog shows the given title, and submit calls onClickSubmit and closes it.
        val tip = CommonDialogUtils.showTipDialog(host, "删除吗？", anInterface = object : CommonTipDialog.CommonTipDialogInterface {
            override fun onClickSubmit() { calls += "submit" }
        })
        assertEquals("删除吗？", tip.findViewById<TextView>(R.id.tv_tip_title).text.toString())
        tip.tap(R.id.tv_submit)
        assertEquals(listOf("share 2", "submit"), calls)
        assertFalse(share.isShowing || tip.isShowing)
    }

    @Test
    fun windowsCallTheirListenersAndDismiss() {
        val bottom = BottomWindow(host, listOf("拍照", "从手机相册选择"))
        bottom.setOnButtonClickListener(object : BottomWindow.OnButtonClickListener {
            override fun onButtonClick(position: Int) { calls += "bottom $position" }
        })
        XPopup.Builder(host).asCustom(bottom).show()
        // With only two labels given, the third row is hidden.
        assertEquals(View.GONE, bottom.findViewById<View>(R.id.tv_third).visibility)
        // The second row reports position 1, and cancel closes the window without adding to calls,
        // as the expected list shows.
        bottom.tap(R.id.tv_second)
        bottom.tap(R.id.tv_cancel)
        // ConfirmWindow shows the given text as its content, and tv_ok calls ok. Cancel is never
        // tapped, so its entry never appears.
        val confirm = ConfirmWindow(host, object : ConfirmWindow.ConfirmListener {
            override fun ok() { calls += "ok" }
            override fun cancel() { calls += "cancel" }
        }, "确定清除缓存信息吗？")
        XPopup.Builder(host).asCustom(confirm).show()
        assertEquals("确定清除缓存信息吗？", confirm.findViewById<TextView>(R.id.tv_content).text.toString())
        confirm.tap(R.id.tv_ok)
        // SingleConfirmWindow takes title, content and button text, and the button shows the last
        // argument.
        val single = SingleConfirmWindow(host, object : SingleConfirmWindow.ConfirmListener {
            override fun ok() { calls += "single ok" }
        }, "提示", "已保存", "知道了")
        XPopup.Builder(host).asCustom(single).show()
        assertEquals("知道了", single.findViewById<TextView>(R.id.tvSubmit).text.toString())
        single.tap(R.id.tvSubmit)
        assertEquals(listOf("bottom 1", "ok", "single ok"), calls)
        // All three windows are dismissed after their taps.
        assertFalse(bottom.isShow || confirm.isShow || single.isShow)
    }
}
