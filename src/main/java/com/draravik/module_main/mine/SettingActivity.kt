/*
 * Settings screen that shows the app version and cache size, opens the policy, agreement and about
 * pages, and offers logout, account cancellation and cache clearing. The cache size is read by
 * initCache when the screen starts, and read again after clearing. Logout and cache clearing wipe
 * the stored user info and close the screen directly. Account cancellation only sends a request,
 * and the screen reacts later when the view model's cancelUser result arrives in
 * initViewObservable.
 */
package com.draravik.module_main.mine

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.draravik.aieducation.utils.cleanUserInfo
import com.draravik.aieducation.utils.toAgreementWeb
import com.draravik.aieducation.utils.toPrivatePoliceWeb
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.utils.CleanDataUtils
import com.draravik.lib_base.utils.heard.AndroidUtil
import com.draravik.lib_common.window.window.ConfirmWindow
import com.draravik.module_main.R
import com.draravik.module_main.databinding.ActivitySettingBinding
import com.draravik.module_main.mine.viewmodel.MineViewModel
import com.draravik.module_main.widget.CancelPop
import com.draravik.module_main.widget.LogoutPop
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class SettingActivity: BaseActivity<MineViewModel, ActivitySettingBinding>(){
    /**
     * Last value read by initCache. It starts at 0 and keeps its previous value if reading throws.
     * The clean button checks it to decide whether to show a dialog.
     */
    var totalCacheSize: Long =0

    override fun getViewBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun initView() {

        binding.title.tvTitle.text = "设置"
        ImmersionBar.with(this).reset().statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()
        binding.tvVersion.text="v." + AndroidUtil.getAppVersion(this)

        initCache()
    }

    /**
     * Runs at startup and again after clearing, so the field and the label are both refreshed from
     * the same measured value.
     */
    fun initCache() {
        try {
            totalCacheSize = CleanDataUtils.getTotalCacheSize(this)
            binding.tvCacheSize.text= CleanDataUtils.getFormatSize(totalCacheSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initClick() {
        binding.rlPolice.click {
            toPrivatePoliceWeb()
        }
        binding.rlAgreemen.click {
            toAgreementWeb()
        }
        binding.tvLogOut.click {
            // The first button does nothing; only the second clears user info and leaves the
            // screen.
            val pop=LogoutPop(this, object : LogoutPop.OnButtonClickListener{
                override fun btn1Clicked() {
                }

                override fun btn2Clicked() {
                    cleanUserInfo()
                    finish()
                }
            })
            XPopup.Builder(this).asCustom(pop).show()
        }
        binding.title.ivBack.click {
            finish()
        }
        binding.rlCancel.click {
            val pop=CancelPop(this, object : CancelPop.OnButtonClickListener{
                override fun btnCancel() {
                    // This only sends the request; the user stays logged in until the observer
                    // below sees a true result.
                    // Qualified: inside an Activity a bare userId is Context's own (an Int).
                    mViewModel.cancelUser(com.draravik.aieducation.utils.userId)
                }

                // Signs out locally without sending the cancellation request.
                override fun btnLogout() {
                    cleanUserInfo()
                    finish()
                }

            })
            XPopup.Builder(this).asCustom(pop).show()
        }
        binding.rlAbout.click {
            val context: Context = this
            val intent = Intent(context, AboutActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        binding.rlClean.click {
            // A size of zero or less, including the initial 0 when reading failed, means the
            // confirm dialog is never shown.
            if (totalCacheSize <=0){
                return@click
            }
            XPopup.Builder(this)
                .asCustom(ConfirmWindow(this,object :ConfirmWindow.ConfirmListener{
                    override fun ok() {
                        showLoading()
                        // Clearing runs on the main thread 1500 ms after confirmation, with the
                        // loading indicator shown meanwhile. User info is then wiped and the
                        // screen closes, so the refreshed size is not seen.
                        binding.tvCacheSize.postDelayed({
                            CleanDataUtils.clearAllCache(this@SettingActivity)
                            initCache()
                            cleanUserInfo()
                            finish()
                            hideLoading()
                        },1500)

                    }

                    override fun cancel() {
                    }

                },"确定清除缓存信息吗？","确定"))
                .show()
        }
    }

    override fun initViewObservable() {
        mViewModel.cancelUser.observe(this, Observer {
            // Only true signs out; false leaves the user logged in and the screen open.
            if (it){
                cleanUserInfo()
                finish()
            }
        })
    }
}
