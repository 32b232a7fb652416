/*
 * Shows the about screen with the app name, version and icon, plus rows for the agreement page and
 * a manual update check. Tapping the update row calls MineViewModel.checkVersion(). The
 * checkVersion LiveData result is then compared with the installed version code, which leads to a
 * toast, an optional update popup or a forced one. The popup is kept in updatePop so that its
 * confirm handler and onDestroy can dismiss it.
 */
package com.draravik.module_main.mine

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.draravik.aieducation.utils.toAgreementWeb
import com.draravik.aieducation.utils.toMarket
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.application.BaseApplication
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.load
import com.draravik.lib_base.utils.heard.AndroidUtil
import com.draravik.lib_base.utils.showCustomToast
import com.draravik.module_main.R
import com.draravik.module_main.bean.AppVersionModel
import com.draravik.module_main.databinding.ActivityAboutBinding
import com.draravik.module_main.mine.viewmodel.MineViewModel
import com.draravik.module_main.widget.UpdatePop
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class AboutActivity : BaseActivity<MineViewModel, ActivityAboutBinding>() {

    override fun getViewBinding(): ActivityAboutBinding =
        ActivityAboutBinding.inflate(layoutInflater)

    override fun initView() {
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        binding.title.tvTitle.text = "关于"
        // The version label is built as "v." followed by whatever AndroidUtil.getAppVersion
        // returns.
        binding.tvVersion.text = "v." + AndroidUtil.getAppVersion(this)
        binding.tvAppName.text = AndroidUtil.getAppName(this)
        binding.ivApp.load(AndroidUtil.getAppIcon(this))
    }

    override fun initClick() {
        binding.title.ivBack.click { finish() }
        binding.rlAgreement.click { toAgreementWeb() }
        binding.rlUpdate.click { mViewModel.checkVersion() }
    }

    override fun initViewObservable() {
        // A null minVersion or maxVersion falls back to the installed code, so a missing max means
        // "already latest". Example with installed 5: max 5 gives the toast; min 3 and max 7 give
        // an optional popup; min 6 and max 7 give a forced popup.
        mViewModel.checkVersion.observe(this, {
            it?.let {
                val versionCode = AppUtils.getAppVersionCode()
                val minVersionCode = it.minVersion ?: versionCode
                val maxVersionCode = it.maxVersion ?: versionCode
                if (versionCode >= maxVersionCode) { // 是最新版本
                    showCustomToast("已经是最新版本")
                } else {
                    if (versionCode < minVersionCode) { // 强制更新
                        showUpdatePop(it, true)
                    } else if (minVersionCode <= versionCode && versionCode <= maxVersionCode) { // 可选更新
                        showUpdatePop(it, false)

                    }
                }
            }
        })
    }

    /**
     * For a forced update the popup ignores back presses and outside taps. Confirming only opens
     * the store listing and leaves the popup up. The last UpdatePop argument is !forceUpdate, and
     * a null checkMsg is passed as an empty string.
     */
    private fun showUpdatePop(bean: AppVersionModel, forceUpdate: Boolean) {
        updatePop = UpdatePop(
            this@AboutActivity, object : UpdatePop.onBtnClickListener {
                override fun onConfirm() {
                    toMarket(this@AboutActivity, BaseApplication.mAppContext.getPackageName())
                    if (!forceUpdate) updatePop?.dismiss()
                }
            }, if(bean.checkMsg == null) "" else bean.checkMsg!!, !forceUpdate
        )
        XPopup.Builder(this)
            .dismissOnBackPressed(!forceUpdate)
            .dismissOnTouchOutside(!forceUpdate)
            .navigationBarColor(ContextCompat.getColor(this, R.color.black))
            .asCustom(updatePop)
            .show()
    }

    var updatePop: UpdatePop? = null

    /**
     * Dismisses any popup still showing before the activity is torn down.
     */
    override fun onDestroy() {
        updatePop?.let {
            it.dismiss()
        }
        super.onDestroy()
    }
}
