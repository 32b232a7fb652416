/*
 * Shows one course's details and plays its video, taking the CourseListModel passed through the
 * launching Intent. initParams reads that model, asks for the banner and sends a history record.
 * initView fills the text views, requests recommendations and prepares the player.
 * initViewObservable then routes banner, recommendation and WeChat config results into the views.
 * Rotation and fullscreen go through a shared OrientationUtils, and the lifecycle callbacks pass
 * pause, resume, back and destroy on to GSYVideoManager.
 */
package com.draravik.module_main.course

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.draravik.aieducation.utils.jumpWxApp
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.load
import com.draravik.lib_base.utils.getCtx
import com.draravik.module_main.R
import com.draravik.module_main.adapter.CourseDetailAdapter
import com.draravik.module_main.bean.BannerModel
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.databinding.ActivityCourseDetailBinding
import com.draravik.module_main.home.HomeViewModel
import com.draravik.module_main.mine.viewmodel.HistoryViewModel
import com.draravik.module_main.viewModel.WXViewModel
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.socks.library.KLog

class CourseDetailActivity : BaseActivity<CourseDetailViewModel, ActivityCourseDetailBinding>() {
    companion object {
        const val MODEL = "model"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context, as the
         * recommendation click does with getCtx().
         */
        fun start(ctx: Context, model: CourseListModel) {
            val intent = Intent(ctx, CourseDetailActivity::class.java)
            intent.putExtra(MODEL, model)
            ctx.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Created in initVideoPlayer and released in onDestroy; it stays disabled until the video is
     * prepared.
     */
    private var orientationUtils: OrientationUtils? = null
    val wxViewModel by viewModels<WXViewModel>()
    private val homeViewModel by viewModels<HomeViewModel>()
    private val courseDetailAdapter by lazy { CourseDetailAdapter() }
    val historyViewModel by viewModels<HistoryViewModel>()
    /**
     * Holds the first culture banner; the ad click does nothing while it is null.
     */
    var bannerModel: BannerModel? = null
    var courseModel: CourseListModel? = null
    override fun getViewBinding(): ActivityCourseDetailBinding {
        return ActivityCourseDetailBinding.inflate(layoutInflater)
    }

    override fun initParams() {
        //获取页面传递参数
        intent?.extras?.apply {
            // The model stays null when the extra is absent, and the cast throws if the extra is
            // some other type.
            courseModel = this.getSerializable(MODEL) as CourseListModel?
        }
        // The result comes back through cultureBanners, which initViewObservable observes.
        homeViewModel.getBanner()
        // The history record is sent even without a course model, with an empty id.
        // Qualified: inside an Activity a bare getUserId() is Context's own (an Int).
        historyViewModel.addRecord(courseModel?.id ?: "", com.draravik.aieducation.utils.getUserId())
    }


    override fun initView() {
        // 修改标题
        binding.title.tvTitle.text = "精品文化课"
        // 状态栏
        ImmersionBar.with(this)
            .transparentStatusBar()
            .barEnable(true)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()
        binding.apply {
            //推荐课程列表
            recommendRV.adapter = courseDetailAdapter
            //初始化视频播放器
            initVideoPlayer()
            // 显示课程详细信息
            courseModel?.apply model@{
                tvName.text = this.courseName
                tvAuthor.text = this.courseTeacher
                tvLookCount.text = this.getFormatNum()
                tvIntroduce.text = this.courseIntroduce
                //获取推荐
                mViewModel.getRecommend(this.id ?: "", this.courseTag ?: "")
                videoPlayer.apply {
                    loadCoverImage(this@model.courseVideoPic, R.color.black)
                    KLog.d(TAG, "视频播放url:${this@model.courseVideo}")
                    // The true argument turns on caching for this url, and the title is left empty
                    // because the title view is hidden.
                    setUp(this@model.courseVideo, true, "")
                    gsyVideoManager.prepare(this@model.courseVideo, null, false, 1f, true, null)
                }
            }
        }
        NetworkUtils.isWifiConnected(this)
    }

    /**
     * 初始化视频播放设置
     */
    private fun initVideoPlayer() {
        // 外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, binding.videoPlayer)
        // 播放前先关闭旋转
        orientationUtils?.isEnable = false
        // 配置各控件显隐设置
        binding.videoPlayer.apply {
            backButton.visibility = View.GONE
            titleTextView.visibility = View.GONE
            // 关闭wifi提示
            setNeedShowWifiTip(false)
        }
        // 设置视频播放监听
        GSYVideoOptionBuilder()
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Rotation is turned on only once playback is prepared, and then only if the
                // player is set to rotate with the system.
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    orientationUtils?.isEnable = binding.videoPlayer.isRotateWithSystem
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    // Leaving fullscreen puts the screen back in portrait.
                    orientationUtils?.backToProtVideo()
                }
            })
            .build(binding.videoPlayer)
        // The screen is turned to landscape first, and then the player is moved into a fullscreen
        // window that hides both the action bar and the status bar.
        binding.videoPlayer.fullscreenButton.click {
            //直接横屏
            orientationUtils?.resolveByClick()
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            binding.videoPlayer.startWindowFullscreen(this, true, true)
        }
    }


    override fun initClick() {
        binding.apply {
            title.ivBack.click {
                finish()
            }
            //推荐列表点击事件
            courseDetailAdapter.setOnItemClickListener { adapter, view, position ->
                adapter.getItem(position).apply {
                    this as CourseListModel
                    //判断类型
                    if (this.courseType == "1") {
                        //详细页面
                        start(getCtx(), this)
                        // The current page is closed so that chains of recommendations don't stack
                        // detail screens.
                        finish()
                    }
                }
            }
            ivAD.click {
                if (bannerModel != null) {
                    getWXConfig()
                }
            }
        }

    }

    override fun initViewObservable() {
        // Only the first banner is used, and a null or empty list leaves the earlier banner and
        // image in place.
        homeViewModel.cultureBanners.observe(this, {
            if (!it.isNullOrEmpty()) {
                bannerModel = it[0]
                binding.ivAD.load(bannerModel?.photoUrl)
            }
        })
        mViewModel.rmCourseList.observe(this) {
            courseDetailAdapter.setList(it)
        }
        wxViewModel.wxConfig.observe(this) {
            // A null config skips the jump but still hides the loading shown by getWXConfig.
            it?.apply {
                jumpWxApp(it)
            }
            hideLoading()
        }


    }
    /**
     * 获取微信配置
     */
    private fun getWXConfig() {
        showLoading()
        wxViewModel.getWXConfig()
    }
    override fun onBackPressed() {
        // backFromWindowFull returns true when it left fullscreen, so the first back press exits
        // fullscreen and a second one closes the page.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused through the shared manager rather than the view, and onResume resumes
        // it.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // All player videos are released and the orientation listener is detached, so neither
        // outlives the page.
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()
    }
}
