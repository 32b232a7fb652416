/*
 * Centered consent dialog that shows the agreement text from resources. The text links to the user
 * agreement and privacy policy pages, and the dialog reports the user's choice through
 * onBtnClickListener. onCreate binds the layout, builds the linked text in setContentSpannable,
 * then wires the two buttons; each button calls the listener before dismissing. The popup is
 * capped at 75% of screen width and 60% of screen height.
 */
package com.draravik.module_main.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.draravik.aieducation.utils.toAgreementWeb
import com.draravik.aieducation.utils.toPrivatePoliceWeb
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.screenHeight
import com.draravik.lib_base.ext.screenWidth
import com.draravik.module_main.R
import com.draravik.module_main.databinding.PopAgreementBinding
import com.lxj.xpopup.core.CenterPopupView

class AgreementPop(context: Context) : CenterPopupView(context) {

    lateinit var mbinding: PopAgreementBinding
    /**
     * Optional; with no listener set, both buttons only close the dialog.
     */
    var mListener: onBtnClickListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_agreement
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the container's first child, so the root view of pop_agreement must be that child.
        mbinding = PopAgreementBinding.bind(centerPopupContainer.getChildAt(0))
        val content = resources.getString(R.string.agreement_pop)
        setContentSpannable(content)

        mbinding.bltAgreeNo.apply {
            click {
                mListener?.toAgree(false)
                dismiss()
            }
        }

        mbinding.bltAgreeYes.apply {
            click {
                mListener?.toAgree(true)
                dismiss()
            }
        }
    }

    fun setListener(listener: onBtnClickListener) {
        this.mListener = listener
    }

    /**
     * Marks four ranges: the first and last occurrence of each bracketed title. If a title appears
     * only once, its first and last ranges coincide. The resource must contain every marker,
     * otherwise indexOf returns -1 and setSpan throws.
     */
    private fun setContentSpannable(content: String) {
        val span = SpannableString(content)
        // The end index is the closing marker's start plus its three characters: if "协议》" starts
        // at 20, the span covers up to but not including 23, which takes in the closing bracket.
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF39D8B2")// 设置文本颜色
                ds.isUnderlineText = false // 设置无下划线


            }

            override fun onClick(widget: View) {
                toAgreementWeb() // 跳转到指定内容


            }
        }, content.indexOf("《用户"), content.indexOf("协议》") + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Same link for the last occurrence, so text that names the agreement twice gets both
        // mentions clickable.
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF39D8B2")// 设置文本颜色
                ds.isUnderlineText = false // 设置无下划线

            }

            override fun onClick(widget: View) {
                toAgreementWeb() // 跳转到指定内容

            }
        }, content.lastIndexOf("《用户"), content.lastIndexOf("协议》") + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF39D8B2")// 设置文本颜色
                ds.isUnderlineText = false // 设置无下划线

            }

            override fun onClick(widget: View) {
                toPrivatePoliceWeb() // 跳转到指定内容

            }
        }, content.indexOf("《隐私"), content.indexOf("政策》") + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // Last occurrence of the privacy policy title, mirroring the agreement handling above.
        span.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF39D8B2")// 设置文本颜色
                ds.isUnderlineText = false // 设置无下划线

            }

            override fun onClick(widget: View) {
                toPrivatePoliceWeb() // 跳转到指定内容

            }
        }, content.lastIndexOf("《隐私"), content.lastIndexOf("政策》") + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)


        mbinding.tvContent.text = span
        // Without LinkMovementMethod the ClickableSpans receive no touch events and the links do
        // nothing.
        mbinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Transparent so tapping a link shows no highlight background behind it.
        mbinding.tvContent.highlightColor =
            resources.getColor(com.draravik.module_main.R.color.common_transparent)
    }

    override fun getMaxWidth(): Int {
        // On a 1080-pixel-wide screen this caps the dialog at 810 pixels.
        return (screenWidth() * 0.75).toInt()
    }

    override fun getMaxHeight(): Int {
        return (screenHeight() * 0.6).toInt()
    }

    interface onBtnClickListener {
        fun toAgree(isAgree: Boolean)
    }
}
