/*
 * Shows one reading item: it takes a ReaderModel from the launching intent, asks
 * BookDetailViewModel for the detail by that model's id, and when the detail arrives fills the
 * text and translation, refreshes the collect star and hands the audio URL to AudioManager.
 * Playback events come back through an AudioPlayerListener and a progress LiveData, which drive
 * the play button, seek bar and time labels. The shared isPlaying flag tracks the button state
 * across clicks, completion, progress ticks and seeks. Collect clicks go to CollectionViewModel,
 * whose successful results flip bookDetail.collection and repaint the star.
 */
package com.draravik.module_main.read

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.utils.AudioManager
import com.draravik.lib_base.utils.ctx
import com.draravik.lib_base.utils.TimeUtils
import com.draravik.lib_base.utils.showCustomToast
import com.draravik.module_main.R
import com.draravik.module_main.bean.BookDetailModel
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.databinding.ActivityArticleBinding
import com.draravik.module_main.mine.viewmodel.CollectionViewModel
import com.draravik.module_main.read.viewmodel.BookDetailViewModel
import com.gyf.immersionbar.ImmersionBar
import com.socks.library.KLog

/**
 * 阅读文章
 */
class ArticleActivity : BaseActivity<BookDetailViewModel, ActivityArticleBinding>() {

    /**
     * Filled from the intent extras in initView; its id becomes the detail request's bookId in
     * initData.
     */
    var readModel: ReaderModel? = null
    private var mPlayListener: AudioManager.AudioPlayerListener? = null
    /**
     * Starts true, so once onPrepared enables the button it shows the playing state; clicks and
     * completion flip it, while progress ticks and seeks force it to true.
     */
    private var isPlaying = true
    private val collectViewModel: CollectionViewModel by viewModels()
    /**
     * Latest detail from the view model; it stays null until the detail arrives, and until then
     * collect clicks do nothing.
     */
    var bookDetail: BookDetailModel? = null

    companion object {
        const val MODEL = "ReaderModel"

        /**
         * 启动方式
         *
         * @param model 要阅读的数据对象
         */
        fun start(model: ReaderModel) {
            val intent = Intent(ctx, ArticleActivity::class.java).apply {
                putExtra(MODEL, model)
                // startActivity is called on ctx rather than on an Activity, and the new-task flag
                // lets the activity start from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * One instance is created on first use and is registered as a lifecycle observer in initView.
     */
    val mAudioManager: AudioManager by lazy {
        AudioManager()
    }

    override fun getViewBinding(): ActivityArticleBinding {
        return ActivityArticleBinding.inflate(layoutInflater)
    }

    override fun initView() {
        //调整状态栏
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()

        intent?.extras?.apply {
            // Returns null when the extra is absent; an extra of another type would make the cast
            // throw.
            readModel = getSerializable(MODEL) as ReaderModel?
        }
        readModel?.let {
            binding.titleBar.tvTitle.text = it.bookName
            binding.tvName.text = it.bookName
        }

        // From here on, AudioManager receives this activity's lifecycle events.
        lifecycle.addObserver(mAudioManager)

        //防止没加载数据就播放音频
        binding.BImgPlay.isEnabled = false


    }

    override fun initClick() {

        //返回事件
        binding.titleBar.ivBack.click {
            finish()
        }

        //开始播放事件
        binding.BImgPlay.click {
            //暂停(播放中可以点击，暂停播放)
            if (isPlaying) {
                mAudioManager.suspend()
            } else {
                //播放
                mAudioManager.startPlay()
            }
            //更新状态
            isPlaying = !isPlaying
            // isSelected mirrors isPlaying, so a selected button stands for playing; for example,
            // a click while true suspends the audio and leaves the button unselected.
            binding.BImgPlay.isSelected = isPlaying

        }

        //收藏/取消收藏
        binding.llTop.click {
            bookDetail?.let {
                if (it.collection == true) {
                    // A null collection flag counts as not collected, so the click adds it; a null
                    // id is sent as an empty string.
                    // Qualified: inside an Activity a bare userId is Context's own (an Int).
                    collectViewModel.delCollection(it.id ?: "", com.draravik.aieducation.utils.userId)
                } else {
                    collectViewModel.addCollection(it.id ?: "", com.draravik.aieducation.utils.userId)
                }
            }

        }
    }

    override fun initData() {
        // When no ReaderModel was passed, the detail is requested with an empty bookId.
        mViewModel.bookId = readModel?.id ?: ""
        mViewModel.getDetail()
    }

    override fun initViewObservable() {
        collectViewModel.addCollect.observe(this, {
            // Only a true result changes anything; false or null leaves the flag and the star as
            // they were.
            if (it == true) {
                showCustomToast("收藏成功")
                bookDetail?.collection = true
                initCollectStart()
            }
        })

        collectViewModel.delCollect.observe(this, {
            if (it == true) {
                showCustomToast("取消成功")
                bookDetail?.collection = false
                initCollectStart()
            }
        })


        mViewModel.bookDetail.observe(this, {
            if (null != it) {
                bookDetail = it
                initCollectStart();
                // mPlayListener is read when the detail arrives, not when this observer is
                // registered, and a missing audioUrl is passed as an empty string.
                mAudioManager.playNetAudio(it.audioUrl ?: "", mPlayListener)
                binding.tvContent.text = it.audioText
                // The translation heading is hidden when the translation text is null or empty.
                binding.tvDstDes.visibility =
                    if (it.audioTranslationText.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.tvDst.text = it.audioTranslationText
            }
        })
        //音频播放状态
        mPlayListener = object : AudioManager.AudioPlayerListener {
            override fun onPrepared() {
                //可以播放
                binding.BImgPlay.isEnabled = true
                binding.BImgPlay.isSelected = isPlaying
            }

            override fun onCompletion() {
                //播放完成
                binding.tvStartTime.text = binding.tvAllTime.text //当前时间=总时间
                //播放完成，更改播放状态为播放完成
                isPlaying = !isPlaying
                binding.BImgPlay.isSelected = isPlaying
                binding.BImgPlay.isEnabled = true
            }

            // The duration sets the seek bar maximum, so progress values and seekTo positions use
            // the same unit; for example, 90000 gives a maximum of 90000.
            override fun duration(miils: Int) {
                mDuration = miils
                binding.progressBar.max = miils
                binding.tvAllTime.text = TimeUtils.millis2Time(miils)

            }

            override fun onError() {
                // The button stays disabled after an error until a later onPrepared enables it
                // again.
                binding.BImgPlay.isEnabled = false//失败，不能点击播放
            }
        }

        mAudioManager.progressLiveData.observe(this, {
            // Each tick sets isPlaying to true but leaves isSelected alone, so the button's look
            // changes only on a click, prepare, completion or seek.
            binding.progressBar.progress = it
            //播放状态
            isPlaying = true
            //当前时间
            binding.tvStartTime.text = TimeUtils.millis2Time(it)


        })

        //进度条拖动监听
        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Seeking only when the drag ends sends one seekTo for the final position rather than
            // one for every intermediate step, and the state is then marked as playing.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                KLog.d(TAG, "onStopTrackingTouch()：${seekBar?.progress}")
                seekBar?.let {
                    val progress = it.progress
                    mAudioManager.seekTo(progress)

                    binding.tvStartTime.text = TimeUtils.millis2Time(progress)
                    //更新播放状态
                    isPlaying = true
                    binding.BImgPlay.isSelected = isPlaying
                }
            }

        })
    }

    private var mDuration: Int = 0


    /**
     * Shows the selected or the normal star according to bookDetail.collection, where null counts
     * as not collected; it does nothing while bookDetail is null.
     */
    fun initCollectStart(){
        if (null != bookDetail) {
            if (bookDetail!!.collection == true) {
                binding.img.setBackgroundResource(R.mipmap.ic_start_selected)
            } else {
                binding.img.setBackgroundResource(R.mipmap.ic_start_normal)
            }
        }

    }




}
