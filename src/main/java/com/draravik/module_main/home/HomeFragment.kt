/*
 * Builds the home screen by binding three lists and an image carousel to data held by
 * HomeViewModel, then routing taps to web pages, other screens or a WeChat jump. Data loads
 * through refreshData, both on lazy load and on pull-to-refresh. Each list's observer pushes the
 * new data into its adapter, and the banner observer also ends the refresh spinner. Many taps go
 * through getWXConfig, which shows a loading indicator. The wxConfig observer hides that indicator
 * and opens WeChat when a config arrives. homePopShowed makes the promotional popup appear at most
 * once for each fragment instance.
 */
package com.draravik.module_main.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.draravik.aieducation.utils.checkToLogin
import com.draravik.aieducation.utils.jumpWxApp
import com.draravik.aieducation.utils.toCommonJSWeb
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.getDp
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.lib_base.view.GridSpacingItemDecoration
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.adapter.BannerImageAdapter
import com.draravik.module_main.adapter.CultureAdapter
import com.draravik.module_main.adapter.ExperienceAdapter
import com.draravik.module_main.adapter.LearnMoreAdapter
import com.draravik.module_main.bean.BannerModel
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.bean.TempModel
import com.draravik.module_main.course.CourseDetailActivity
import com.draravik.module_main.databinding.FragmentHomeBinding
import com.draravik.module_main.viewModel.WXViewModel
import com.draravik.module_main.widget.HomePop
import com.draravik.module_main.widget.UnlockPop
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.youth.banner.indicator.CircleIndicator

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {


    override fun getViewBinding(): FragmentHomeBinding =
        FragmentHomeBinding.inflate(layoutInflater)

    private val experienceAdapter: ExperienceAdapter by lazy { ExperienceAdapter() }
    private val cultureAdapter: CultureAdapter by lazy { CultureAdapter() }
    private val learnMoreAdapter: LearnMoreAdapter by lazy { LearnMoreAdapter() }

    val wxViewModel: WXViewModel by viewModels()

    /**
     * Created on first use with requireContext, so it must not be touched before the fragment is
     * attached. The same instance is reused each time an experience item is tapped.
     */
    val unlockPop: UnlockPop by lazy { UnlockPop(requireContext()) }

    /**
     * Fixed entries, each holding a title, an icon and the page URL that is opened when the item
     * is tapped.
     */
    private var learnMoreData = mutableListOf<TempModel>(
        TempModel("一分钟走进示例学堂",
            R.drawable.ic_dora_one,
            "http://app.example/app_page/#/understand1"),
        TempModel("学习理念", R.drawable.ic_dora_two, "http://app.example/app_page/#/understand2"),
        TempModel("高性价比看得见",
            R.drawable.ic_dora_three,
            "http://app.example/app_page/#/understand3")
    )


    /**
     * Adapters are attached here before any observer can call setList on them, and the banner is
     * tied to this fragment's lifecycle.
     */
    override fun initView(view: View) {
        ImmersionBar.with(this)
            .statusBarColorTransform(R.color.white)
            .statusBarAlpha(0f)
            .statusBarDarkFont(true)
            .init()
        binding.experienceRV.adapter = experienceAdapter

        binding.boutiqueRV.addItemDecoration(GridSpacingItemDecoration(2, 16.getDp(), false))
        binding.boutiqueRV.adapter = cultureAdapter
        binding.moreRv.adapter = learnMoreAdapter
        binding.banner.apply {
            setIndicatorGravity(1)
            addBannerLifecycleObserver(this@HomeFragment)
            setIndicator(CircleIndicator(requireContext()))
        }
        learnMoreAdapter.setList(learnMoreData)
    }

    override fun initClick() {
        learnMoreAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as TempModel
            // A null URL or name is passed on as an empty string.
            toCommonJSWeb(item.jumpUrl ?: "", item.name ?: "")
        }
        // Both popup buttons end in the same WeChat config fetch.
        unlockPop.setListener(object : UnlockPop.OnButtonClickListener {
            override fun btnToWX() {
                getWXConfig()
            }

            override fun btnConfirm(code: String) {
                getWXConfig()
            }

        })
        // Every experience item shows the same unlock popup, whatever the position tapped.
        experienceAdapter.setOnItemClickListener { adapter, view, position ->
            XPopup.Builder(requireContext())
                .hasNavigationBar(false)
                .autoFocusEditText(false)
                .asCustom(unlockPop)
                .show()
        }
        binding.ivLetter.click { startActivity(Intent(activity, LetterListActivity::class.java)) }
        binding.ivAdvice.click {
             getWXConfig()
        }
        binding.ivTranslate.click {
            MainActivity.switchPage(requireContext(), MainActivity.PAGE_2)
        }
        cultureAdapter.setOnItemClickListener { adapter, view, position ->
            checkToLogin(requireActivity()) {
                val item = adapter.getItem(position) as CourseListModel
                CourseDetailActivity.start(requireContext(), item)
            }
        }
    }

    /**
     * 获取微信配置
     */
    private fun getWXConfig() {
        // The matching hideLoading call is in the wxConfig observer, which runs whether the
        // emitted value is null or not.
        showLoading()
        wxViewModel.getWXConfig()
    }


    override fun initViewObservable() {
        mViewModel.run {
            homePOpBanners.observe(this@HomeFragment){
                // Once the popup has been shown, later emissions are ignored. A null or empty list
                // returns before the flag is set, so a later non-empty emission can still show it.
                if (homePopShowed) return@observe
                // Only the first banner in the list is used for the popup.
                val model = it?.firstOrNull() ?: return@observe
                val pop = HomePop(requireContext(), model.photoUrl ?: "",
                    object : HomePop.OnBtnClickListener {
                        override fun OnBtnClicked() {
                           getWXConfig()
                        }
                    })
                XPopup.Builder(requireContext())
                    .hasNavigationBar(false)
                    .hasShadowBg(false)
                    .asCustom(pop)
                    .show()
                homePopShowed = true
            }
        }
        wxViewModel.wxConfig.observe(this) {
            it?.let { wx -> jumpWxApp(wx) }
            hideLoading()
        }
        mViewModel.run {
            // A new BannerImageAdapter is built on each emission.
            homeBanners.observe(this@HomeFragment) {
                it?.let {
                    // 轮播图
                    binding.banner.setAdapter(BannerImageAdapter(it,object : BannerImageAdapter.BannerClick{
                        override fun click(position: Int, banner: BannerModel) {
                            val jumpUrl = banner.photoJumpUrl ?: ""
                            // For example, a null photoJumpUrl becomes an empty string, which
                            // leads to the WeChat fetch instead of a web page.
                            if (jumpUrl.isNotEmpty()) {
                                toCommonJSWeb(jumpUrl)
                            } else {
                                getWXConfig()
                            }
                        }
                    }))
                }
                // This runs even when the list is null, so the pull-to-refresh spinner always
                // stops. None of the course list observers stop it.
                binding.refresh.finishRefresh()
            }

            jPCourseList.observe(this@HomeFragment) {
                cultureAdapter.setList(it)
            }
            tYCourseList.observe(this@HomeFragment){
                experienceAdapter.setList(it)
            }
        }
        binding.refresh.setOnRefreshListener {
            refreshData()
        }


    }

    /**
     * The first load uses the same three requests as a pull-to-refresh.
     */
    override fun lazyLoadData() {
       refreshData()
    }

    /**
     * Set to true only after the popup is shown, and never reset to false.
     */
    var homePopShowed = false

    /**
     * Starts three independent requests. Their results come back through the LiveData observed in
     * initViewObservable.
     */
    private fun refreshData(){
        mViewModel.getBanner()
        mViewModel.getCultureClass()
        mViewModel.getCourseByType("2")
    }


}
