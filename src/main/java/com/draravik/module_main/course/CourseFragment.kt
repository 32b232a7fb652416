/*
 * Shows a pull-to-refresh screen with an image banner and a course list, both loaded through
 * HomeViewModel on first lazy load and on each refresh. When banner data arrives, the refresh
 * ends, and course list data replaces the adapter contents. Tapping a course passes a login check
 * first, then opens a web page for that course. Tapping a banner opens its link, or, if the link
 * is missing, requests a WX config, shows loading, and jumps to the WX app when the config
 * arrives.
 */
package com.draravik.module_main.course

import android.view.View
import androidx.fragment.app.viewModels
import com.draravik.aieducation.utils.checkToLogin
import com.draravik.aieducation.utils.jumpWxApp
import com.draravik.aieducation.utils.toCommonJSWeb
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.module_main.adapter.BannerImageAdapter
import com.draravik.module_main.adapter.CourseListAdapter
import com.draravik.module_main.bean.BannerModel
import com.draravik.module_main.databinding.FragmentCourseBinding
import com.draravik.module_main.home.HomeViewModel
import com.draravik.module_main.viewModel.WXViewModel
import com.youth.banner.indicator.CircleIndicator

class CourseFragment : BaseFragment<EmptyViewModel, FragmentCourseBinding>() {
    private val mAdapter by lazy { CourseListAdapter() }

    val wxViewModel: WXViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()

    override fun getViewBinding(): FragmentCourseBinding  = FragmentCourseBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.mRv.adapter = mAdapter
        binding.banner.setIndicatorGravity(1)
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(requireContext()))
    }

    override fun initClick() {
        mAdapter.setOnItemClickListener { _, _, position ->
            checkToLogin(requireActivity()) {
                val item = mAdapter.getItem(position)
                // A null jump URL or id is passed on as an empty string.
                toCommonJSWeb(item.courseJump?:"", item.courseTitle,item.id?:"")
            }
        }
        binding.refresh.setOnRefreshListener {
            getData()
        }
    }

    override fun initViewObservable() {
        homeViewModel.apply {
            courseBanners.observe(this@CourseFragment) {
                it?.let {
                    binding.banner.setAdapter(BannerImageAdapter(it,object : BannerImageAdapter.BannerClick{
                        override fun click(position: Int, banner: BannerModel) {
                            val jumpUrl = banner.photoJumpUrl ?: ""
                            // A null URL and an empty URL both fall through to the WX config
                            // request.
                            if (jumpUrl.isNotEmpty()) toCommonJSWeb(jumpUrl) else this@CourseFragment.getWXConfig()
                        }
                    }))
                }
                // The refresh ends on any banner emission, even a null one; course list emissions
                // never end it.
                binding.refresh.finishRefresh()
            }
            deCourseList.observe(this@CourseFragment){
                mAdapter.setList(it)
            }
        }
        wxViewModel.wxConfig.observe(this) {
            it?.let{
                jumpWxApp(it)
            }
            // Loading is hidden even for a null config, balancing the showLoading call in
            // getWXConfig.
            hideLoading()
        }
    }

    override fun lazyLoadData() {
        getData()
    }

    private fun getData(){
        homeViewModel.apply {
            // Both requests start together, but only the banner result stops the refresh
            // indicator.
            getBanner()
            getCourseByType("3")
        }
    }

    fun getWXConfig(){
        showLoading()
        wxViewModel.getWXConfig()
    }
}
