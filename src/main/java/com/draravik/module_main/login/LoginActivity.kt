/*
 * Runs the SMS-code login screen: it requests a code for the entered phone, shows a resend
 * countdown, checks the phone, the code and the agreement checkbox, and then submits the login
 * with the app's channel. LoginViewModel handles the code request, the login and the login result,
 * while AccountViewModel supplies the countdown text. A successful login sends the user to
 * LearningPlanActivity or to the main screen, then closes this screen. Back, from the title bar or
 * the hardware key, also goes through noMainToMain before finishing.
 */
package com.draravik.module_main.login

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.draravik.aieducation.utils.hasCustom
import com.draravik.aieducation.utils.noMainToMain
import com.draravik.aieducation.utils.toAgreementWeb
import com.draravik.aieducation.utils.toPrivatePoliceWeb
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.getStr
import com.draravik.lib_base.utils.showCustomToast
import com.draravik.module_main.R
import com.draravik.module_main.databinding.ActivityLoginBinding
import com.draravik.module_main.plan.LearningPlanActivity
import com.draravik.module_main.utils.VerifyUtil
import com.gyf.immersionbar.ImmersionBar
import com.meituan.android.walle.WalleChannelReader

class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * The span offsets in createAgreementStr are fixed to this exact text (0–7 prefix, 7–13 first
     * title, 13–end second title), so changing it means updating them.
     */
    private val agreement = "我已阅读并同意《用户协议》  《隐私政策》"

    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    val accountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }

    override fun initView() {
        binding.title.tvTitle.text = "登录"
        ImmersionBar.with(this).reset().statusBarColor(R.color.white).statusBarDarkFont(true)
            .init()
        createAgreementStr(agreement)
    }

    override fun initClick() {
        binding.title.ivBack.click {
            noMainToMain {
                finish()
            }
        }
        binding.getCode.click {
            // While the countdown is showing, the button text differs from the idle label, so
            // repeated taps are ignored until the observer restores it.
            if (binding.getCode.text.toString() != getString(R.string.login_get_code)) return@click
            val phone = binding.etPhone.getStr()
            if (!VerifyUtil.checkPhone(phone)) return@click
            // The +86 country prefix is added only here; the login call below sends the raw
            // number.
            mViewModel.getSmsCode("+86$phone")
            accountViewModel.countNumber()
            // Same color with a lower alpha channel, which dims the button during the countdown;
            // the observer sets it back to full alpha.
            binding.getCode.setTextColor(Color.parseColor("#7A39D9B2"))
        }
        binding.tvLogin.click {
            KeyboardUtils.hideSoftInput(this)
            if (!VerifyUtil.checkLogin(
                    binding.etPhone.getStr(),
                    binding.etCode.getStr(),
                    "",
                    0,
                )
            ) return@click
            if (!binding.cbAgreement.isChecked) {
                showCustomToast("请阅读并同意《用户协议》《隐私政策》")
                return@click
            }
            // A missing channel is sent as an empty string rather than null.
            mViewModel.loginByCode(
                binding.etPhone.getStr(),
                binding.etCode.getStr(),
                WalleChannelReader.getChannel(this) ?: ""
            )
        }
    }


    override fun initViewObservable() {
        accountViewModel.countDownTime.observe(this) {
            binding.getCode.text = getString(R.string.login_btn_count_down, it)
            // At "0" the final count stays visible for 500 ms before the idle label and full color
            // come back, which makes the button usable again.
            if (it == "0") {
                binding.getCode.postDelayed({
                    binding.getCode.setTextColor(Color.parseColor("#FF39D9B2"))
                    binding.getCode.text = getString(R.string.login_get_code)
                }, 500)
            }
        }
        mViewModel.loginStatus.observe(this) {
            // A false result is ignored, so the screen stays open.
            if (it) {
                if (!hasCustom()) {
                    val intent = Intent(this, LearningPlanActivity::class.java)
                    // NEW_TASK is added only on this branch; finish() below runs on both branches.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } else {
                    noMainToMain {}
                }
                finish()
            }
        }
    }

    private fun createAgreementStr(str: String) {
        val spannableString = SpannableString(str)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the prefix toggles the checkbox as if the checkbox itself had been
                // tapped.
                binding.cbAgreement.isChecked = !binding.cbAgreement.isChecked
            }

            // Left empty so the prefix keeps the normal text color and gets no link underline.
            override fun updateDrawState(ds: TextPaint) {
            }
        }, 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        //2.设置ClickableSpan点击事件
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                toAgreementWeb()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF38D8B1")
                ds.isUnderlineText = false
            }
        }, 7, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                toPrivatePoliceWeb()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF38D8B1")
                ds.isUnderlineText = false
            }
        }, 13, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        //3.应用效果
        binding.tvAgreementTip.text = spannableString
        //4.设置TextView可点击
        binding.tvAgreementTip.movementMethod = LinkMovementMethod.getInstance()
        //5.设置点击后的颜色为透明，否则会一直出现高亮
        binding.tvAgreementTip.highlightColor = resources.getColor(R.color.common_transparent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed (true) after noMainToMain; other keys return false without calling
        // super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            noMainToMain {
                finish()
            }
            true
        } else {
            false
        }
    }

}
