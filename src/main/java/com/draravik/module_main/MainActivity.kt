/*
 * Hosts five tab fragments in a ViewPager and keeps them in step with a bottom navigation view. A
 * page change from either side flows into the other: a tap sets currentItem, and a swipe checks
 * the matching menu item. At startup the activity requests a version check from MineViewModel and
 * observes the result. Depending on the version bounds it shows a forced update popup, an optional
 * one, or nothing. Other screens call switchPage to open a given tab, and exiting needs a double
 * back press.
 */
package com.draravik.module_main

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.draravik.aieducation.utils.finishSplash
import com.draravik.aieducation.utils.toMarket
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.application.AppManager
import com.draravik.lib_base.application.BaseApplication
import com.draravik.lib_base.ext.clearToast
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.lib_common.adapter.NormalFragmentAdapter
import com.draravik.module_main.bean.AppVersionModel
import com.draravik.module_main.course.CourseFragment
import com.draravik.module_main.databinding.ActivityMainBinding
import com.draravik.module_main.home.HomeFragment
import com.draravik.module_main.mine.MineFragment
import com.draravik.module_main.mine.viewmodel.MineViewModel
import com.draravik.module_main.read.ReadFragment
import com.draravik.module_main.translate.TranslateFragment
import com.draravik.module_main.widget.UpdatePop
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.socks.library.KLog
import com.umeng.analytics.MobclickAgent

class MainActivity : BaseActivity<EmptyViewModel, ActivityMainBinding>() {
    /**
     * Activity-scoped MineViewModel, used here only for the version check.
     */
    private val mineViewModel by viewModels<MineViewModel>()

    //第一次点击退出的时间
    private var backPressedTime: Long = -1
    /**
     * Starting tab, read from the launching intent in initView.
     */
    var pageIndex: Int = 0
    /**
     * Held so that onConfirm and onBackPressed can dismiss the popup currently shown.
     */
    var updatePop: UpdatePop? = null

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Receives switchPage's tab index when this existing instance gets a new intent; a missing
     * extra selects the home page. Valid values are PAGE_0 to PAGE_4.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            val currentIndex = it.getIntExtra(PARAMS_CURRENT_PAGE_INDEX,PAGE_0)
            binding.viewpager.currentItem = currentIndex
        }
    }

    override fun initView() {
        finishSplash()
        KeyboardUtils.hideSoftInput(this)
        // A null tint keeps the menu icons' own colors. clearToast receives the navigation view
        // and all five menu item IDs.
        binding.navigation.run {
            itemIconTintList = null
            clearToast(
                binding.navigation, listOf(
                    R.id.item_home,
                    R.id.item_recommend,
                    R.id.item_vip,
                    R.id.item_shop,
                    R.id.item_mine
                )
            )
        }

        // The order must match the PAGE_ constants and the navigation menu, because onPageSelected
        // checks the menu item at the same position.
        fragments = listOf(
            HomeFragment(),
            CourseFragment(),
            TranslateFragment(),
            ReadFragment(),
            MineFragment()
        )
        // Remembers the last checked menu item so onPageSelected can uncheck it; before the first
        // selection, item 0 is unchecked instead.
        var menuItem: MenuItem? = null
        mBinding.viewpager.run {
            adapter = NormalFragmentAdapter(supportFragmentManager, fragments)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the navigation in step with swipes. Example: moving from page 0 to page 2
                // unchecks item 0 and checks getItem(2).
                override fun onPageSelected(position: Int) {

                    if (menuItem != null) {
                        menuItem?.isChecked = false
                    } else {
                        mBinding.navigation.menu.getItem(0).isChecked = false
                    }
                    menuItem = mBinding.navigation.menu.getItem(position)
                    menuItem?.isChecked = true
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        // With five pages, a limit of 4 keeps every created fragment alive, so switching tabs does
        // not rebuild them.
        mBinding.viewpager.offscreenPageLimit = 4
        pageIndex = intent.getIntExtra(PARAMS_CURRENT_PAGE_INDEX,PAGE_0)
        binding.viewpager.currentItem = pageIndex
    }

    override fun initData() {
        // Starts the version request; the result arrives through the checkVersion LiveData
        // observed in initViewObservable.
        mineViewModel.checkVersion()
    }

    override fun initClick() {
        // Returning false means the navigation view does not check the tapped item itself; the
        // check mark comes from onPageSelected once currentItem changes. Every tab except shop
        // sets a light status bar with the layout drawn under it, while the shop tab leaves the
        // current flags unchanged.
        binding.navigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.item_home -> {
                    mBinding.viewpager.currentItem = PAGE_0
                    //浅色状态栏，布局延伸到状态栏下
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                R.id.item_recommend -> {
                    mBinding.viewpager.currentItem = PAGE_1
                    //浅色状态栏，布局延伸到状态栏下
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                R.id.item_vip -> {
                    mBinding.viewpager.currentItem = PAGE_2
                    //浅色状态栏，布局延伸到状态栏下
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
                R.id.item_shop -> {
                    mBinding.viewpager.currentItem = PAGE_3
                }
                R.id.item_mine -> {
                    mBinding.viewpager.currentItem = PAGE_4
                    //浅色状态栏，布局延伸到状态栏下
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
            false
        }
    }


    /**
     * A null result is ignored. A missing minVersion or maxVersion defaults to the installed code,
     * so if both are missing no popup is shown.
     */
    override fun initViewObservable() {
        mineViewModel.checkVersion.observe(this) {
            it?.let {
                //当前版本号
                val checkVersionCode = AppUtils.getAppVersionCode()
                //低版本
                val lowestVersionCode = it.minVersion ?: checkVersionCode
                //高版本
                val newestVersionCode = it.maxVersion ?: checkVersionCode
                // Branches are tried in order. Examples: installed 10, min 8, max 12 gives the
                // optional popup; installed 7 gives the forced one; installed 12 or higher gives
                // nothing. Since the first branch already takes code ≥ max, the third one only
                // sees min ≤ code < max.
                when {
                    //最新版本
                    checkVersionCode >=newestVersionCode -> {
                        //当前版本号大于等于最高版本号,已经是最新版本无需更新
                        KLog.d(TAG, "版本检测：已经是最新版本")
                    }
                    //需要更新：底部版本大于当前版本号 强制更新
                    checkVersionCode < lowestVersionCode -> {
                        //当前版本号低于最低版本号,强制更新
                        showUpdatePop(it, true)
                    }
                    //优化更新 大于等于底部版本号，小于high版本号 提示更新
                    lowestVersionCode <= checkVersionCode && checkVersionCode <= newestVersionCode -> {
                        //当前版本号低于最高版本号,但高于最低版本号
                        showUpdatePop(it, false)
                    }
                }
            }
        }
    }

    /**
     * 展示更新弹窗
     * @param force Boolean 是否强制更新
     */
    private fun showUpdatePop(model: AppVersionModel, force: Boolean) {
        // A null checkMsg becomes an empty message, and !force is passed as UpdatePop's last
        // argument. Confirming opens this app's store page through toMarket, but only an optional
        // popup is dismissed afterwards, so a forced one stays on screen.
        updatePop =
            UpdatePop(this, object : UpdatePop.onBtnClickListener {
                override fun onConfirm() {
                    toMarket(this@MainActivity, BaseApplication.mAppContext.packageName)
                    if (!force){
                        updatePop?.dismiss()
                    }
                }
            }, model.checkMsg ?: "", !force)

        // A forced popup also ignores back presses and outside touches, so none of these ways can
        // close it.
        XPopup.Builder(this).dismissOnBackPressed(!force).dismissOnTouchOutside(!force)
            .navigationBarColor(ContextCompat.getColor(this, R.color.black)).asCustom(updatePop).show()
    }

    /**
     * Filled in initView and handed to NormalFragmentAdapter.
     */
    var fragments: List<Fragment> = ArrayList()
    //权限查询
    private fun queryPermission(context: Context) {
        // Requests the phone-state and storage permissions. A grant needs no action; a permanent
        // denial opens the app's permission settings page for the denied permissions.
        XXPermissions.with(context)
            // 申请多个权限
            .permission(
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {}
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
    }

    /**
     * Exit needs two presses within 2000 ms. The first press shows a toast; a second within the
     * window reports the process kill to analytics, dismisses any popup and finishes. The time is
     * updated on every press, so presses at 0 and 1500 exit, while presses at 0 and 2500 only
     * toast again. The initial -1 makes the very first press always toast.
     */
    override fun onBackPressed() {
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            MobclickAgent.onKillProcess(this)
            updatePop?.dismiss()
            super.onBackPressed()
        } else {
            ToastUtils.showShort("再按一次退出程序")
        }
        backPressedTime = System.currentTimeMillis()

    }

    /**
     * Finishes every activity that AppManager tracks when this one is destroyed.
     */
    override fun onDestroy() {
        AppManager.finishAllActivity()
        super.onDestroy()
    }

    /**
     * The PAGE_ values are indexes into fragments and into the navigation menu.
     */
    companion object {
        const val PAGE_0 = 0
        const val PAGE_1 = 1
        const val PAGE_2 = 2
        const val PAGE_3 = 3
        const val PAGE_4 = 4
        const val PARAMS_CURRENT_PAGE_INDEX = "params-current-page-index"

        /**
         * Starts MainActivity with the tab index as an extra. initView reads it on a new instance,
         * and onNewIntent reads it when an existing instance receives the intent.
         */
        fun switchPage(context: Context, pageIndex: Int = MainActivity.PAGE_0) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(PARAMS_CURRENT_PAGE_INDEX, pageIndex)
            context.startActivity(intent)
        }
    }
}
