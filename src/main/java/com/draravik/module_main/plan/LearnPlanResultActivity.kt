/*
 * Shows a simulated progress percentage for the learning plan and, once it reaches 100, a
 * completion popup. initParams reads the plan string passed under RESULT, and initView starts
 * accountViewModel.mockProgress(). initViewObservable then renders each progressTime value. Both
 * the close icon and the popup's confirm button run finish inside noMainToMain.
 */
package com.draravik.module_main.plan

import androidx.activity.viewModels
import com.draravik.aieducation.utils.noMainToMain
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.databinding.ActivityLearningPlanResultBinding
import com.draravik.module_main.login.AccountViewModel
import com.draravik.module_main.mine.viewmodel.MineViewModel
import com.draravik.module_main.widget.LearnPlanPop
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class LearnPlanResultActivity : BaseActivity<MineViewModel, ActivityLearningPlanResultBinding>() {
    /**
     * Stays an empty string when the intent or its extras are missing.
     */
    var userCustomized = ""

    private val accountViewModel: AccountViewModel by viewModels()

    companion object {
        const val RESULT = "userCustomized"
    }

    override fun getViewBinding(): ActivityLearningPlanResultBinding =
        ActivityLearningPlanResultBinding.inflate(layoutInflater)


    override fun initParams() {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                userCustomized = extras.getString(RESULT, "")
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).init()

        binding.ivClose.click {
            noMainToMain {
                finish()
            }
        }
        accountViewModel.mockProgress()
    }

    override fun initViewObservable() {
        accountViewModel.progressTime.observe(this) {
            binding.tvProgress.text = "$it%"
            // The value is compared as a String, so only the exact text "100" opens the popup; a
            // value such as "57" just shows "57%".
            if (it == "100") {
                showComplete()
            }
        }
    }

    /**
     * Lazy, so every showComplete call reuses the same popup instance and replaces its listener.
     */
    val learnPop by lazy {
        LearnPlanPop(this)
    }

    private fun showComplete() {

        learnPop.setOnButtonClickListener(object : LearnPlanPop.OnButtonClickListener {
            override fun confirmClicked() {
                noMainToMain {
                    finish()
                }
            }
        })
        // Back presses and outside touches are both disabled, so the popup's confirm button is the
        // only way it offers to close it.
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(learnPop)
            .show()

    }


}
