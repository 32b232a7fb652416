/*
 * Launcher screen that either goes straight on or shows the agreement popup first, depending on
 * firstRunApp().
 */
package com.draravik.module_main

import android.content.Intent
import com.draravik.aieducation.utils.firstRunApp
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.utils.mmkv.KvUtils
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.module_main.databinding.ActivitySplashBinding
import com.draravik.module_main.widget.AgreementPop
import com.lxj.xpopup.XPopup

/**
 * Launcher. On first run the agreement must be accepted before MainActivity opens (declining
 * leaves the app); MainActivity closes this screen through finishSplash().
 */
class SplashActivity : BaseActivity<EmptyViewModel, ActivitySplashBinding>() {

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initData() {
        if (!firstRunApp()) {
            toMain()
            return
        }
        val agreementPop = AgreementPop(this)
        agreementPop.setListener(object : AgreementPop.onBtnClickListener {
            override fun toAgree(isAgree: Boolean) {
                if (isAgree) {
                    // The flag is stored under KEY_FIRST_RUN before MainActivity starts.
                    KvUtils.put(KEY_FIRST_RUN, false)
                    toMain()
                } else {
                    // Declining finishes only this activity.
                    finish()
                }
            }
        })
        // Neither the back key nor a tap outside closes the popup, so the listener's choice is the
        // only way past it.
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(agreementPop).show()
    }

    private fun toMain() {
        // This screen is not finished here.
        startActivity(Intent(this, MainActivity::class.java))
    }

    companion object {
        /**
         * Key under which the accepted agreement is recorded.
         */
        const val KEY_FIRST_RUN = "key-sp-first-run"
    }
}
