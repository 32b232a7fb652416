/*
 * Shows a full-screen, non-cancelable consent dialog whose text links to a user agreement and a
 * privacy policy. onCreate builds one spannable string from five fixed pieces and marks the two
 * document names as clickable spans by their character offsets, so changing any piece shifts both
 * ranges. Every tap, on either link or either button, is only forwarded to the
 * OnClickOptionListener set through setOnClickListener. The dialog never dismisses itself, so the
 * listener must do it.
 */
package com.draravik.lib_common.dialog.agree

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.draravik.lib_common.R

//通用的同意。不同意 带超链接的弹框
class CommonAgreeDialog(mContext: Context): Dialog(mContext) {

    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvContent: TextView

    private val startStr = "在使用我们的产品和服务前，请先阅读并了解"
    private val userLicense = "《用户服务协议》"
    private val andStr = "和"
    private val privacyName = "《隐私政策》"
    private val endDesc = "。\n \n 我们将严格按照上述协议为您提供服务，保护你的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。"

    private var onClickOptionListener: OnClickOptionListener? = null

    fun setOnClickListener(onClickOptionListener: OnClickOptionListener) {
        this.onClickOptionListener = onClickOptionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(R.layout.common_dialog_agree)
        // MATCH_PARENT for both sides; with the transparent background the layout fills the
        // whole screen.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // With back press and outside taps disabled, the only way out is through the listener
        // callbacks.
        setCancelable(false)

        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvContent = findViewById(R.id.tv_content)

        val builder = SpannableStringBuilder()
        builder.append(startStr + userLicense + andStr + privacyName + endDesc)
        // The first link covers userLicense: startStr is 20 characters and userLicense is 8, so
        // the range runs from 20 to 28, with the end excluded.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                onClickOptionListener?.onXieyiClick()
            }

            // Colors the link text and removes the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.common_376AF6)
                ds.isUnderlineText = false
            }
        }, startStr.length, startStr.length + userLicense.length, 0)

        // Skips the one-character andStr after the first link, so the privacy link starts at 29
        // and ends at 35.
        val startIndex = startStr.length + userLicense.length + andStr.length
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                onClickOptionListener?.onYinsiClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.common_376AF6)
                ds.isUnderlineText = false
            }
        }, startIndex, startIndex + privacyName.length, 0)

        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.setText(builder, TextView.BufferType.SPANNABLE)

        tvConfirm.setOnClickListener {
            onClickOptionListener?.onConfirm()
        }

        tvCancel.setOnClickListener {
            onClickOptionListener?.onCancel()
        }
    }

    interface OnClickOptionListener {
        fun onYinsiClick()

        fun onXieyiClick()

        fun onConfirm()

        fun onCancel()
    }
}
