/*
 * Shows a horizontal, one-item-per-page list of example entries for the ReaderModel passed in the
 * launch intent, with a page counter, per-item audio playback and add/remove collection buttons.
 * initParams reads the model, initData requests its details by id, and the wordDetail observer
 * fills the adapter and sets the counter's total. A tap on an item's play or collect icon records
 * selectPosition, which the collection result observers later use to update that item. Scrolling
 * stops audio for a playing item that leaves the visible range, and the counter is refreshed when
 * scrolling settles.
 */
package com.draravik.module_main.read.word

import android.content.Context
import android.content.Intent
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.utils.AudioManager
import com.draravik.lib_base.utils.ctx
import com.draravik.lib_base.utils.showCustomToast
import com.draravik.module_main.R
import com.draravik.module_main.adapter.ExampleDetailAdapter
import com.draravik.module_main.bean.BookDetailModel
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.databinding.ActivityExampleBinding
import com.draravik.module_main.mine.viewmodel.CollectionViewModel
import com.gyf.immersionbar.ImmersionBar
import com.socks.library.KLog
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 生词本例句展示页面
 **/
class ExampleActivity : BaseActivity<ExampleViewModel, ActivityExampleBinding>() {
    companion object {

        const val MODEL = "ReaderModel"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the default
         * ctx; a null context starts nothing.
         */
        fun start(context: Context? = ctx, model: ReaderModel) {
            val intent = Intent(context, ExampleActivity::class.java).apply {
                putExtra(MODEL, model)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context?.startActivity(intent)
        }
    }

    var readModel: ReaderModel? = null
    override fun getViewBinding(): ActivityExampleBinding {
        return ActivityExampleBinding.inflate(layoutInflater)
    }

    override fun initParams() {
        intent?.extras?.apply {
            // If the extra is missing, readModel stays null, the title is left unchanged and
            // getDetail receives an empty id.
            readModel = getSerializable(MODEL) as ReaderModel?
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()
        readModel?.run {
            binding.titleBar.tvTitle.text = bookName
        }
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.mRv.layoutManager = linearLayoutManager
        binding.mRv.adapter = mAdapter
        // These ids must be registered, or setOnItemChildClickListener never fires for the play
        // and collect icons.
        mAdapter.addChildClickViewIds(R.id.ivPlay, R.id.ivCollect)
        // Snapping keeps exactly one item settled on screen, so the last completely visible
        // position is the current page.
        PagerSnapHelper().attachToRecyclerView(binding.mRv)
    }

    override fun initClick() {
        binding.titleBar.ivBack.click { finish() }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as BookDetailModel
            // The collection observers update whichever position is stored here when their result
            // arrives.
            selectPosition = position
            when (view.id) {
                R.id.ivPlay -> {
                    // Audio is played only for a non-empty URL; the adapter marks the tapped
                    // position as playing once prepared, and clears it on completion or error.
                    if (model.audioUrl.isNullOrEmpty().not()) {
                        audioManager.playNetAudio(
                            model.audioUrl ?: "",
                            object : AudioManager.AudioPlayerListener {
                                override fun onPrepared() {
                                    mAdapter.playAudio(position, true)
                                }

                                override fun onCompletion() {
                                    mAdapter.playAudio(position, false)
                                }

                                override fun onError() {
                                    mAdapter.playAudio(position, false)
                                }

                                override fun duration(miils: Int) {
                                }
                            },
                            position
                        )
                    }
                }

                R.id.ivCollect -> {
                    // Only an explicit true counts as collected; a null flag is treated as not
                    // collected, so the tap adds.
                    if (model.collection == true) {
                        //取消收藏
                        showLoading(true)
                        // Qualified: inside an Activity a bare userId is Context's own (an Int).
                        collectViewModel.delCollection(model.id ?: "", com.draravik.aieducation.utils.userId)
                    } else {
                        //添加收藏
                        showLoading(true)
                        collectViewModel.addCollection(model.id ?: "", com.draravik.aieducation.utils.userId)
                    }
                }
            }
        }
    }

    private val collectViewModel: CollectionViewModel by viewModels()
    val audioManager by lazy { AudioManager() }
    val mAdapter by lazy { ExampleDetailAdapter() }
    val linearLayoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Refreshed on every scroll and used to decide whether the playing item is still visible.
     */
    var firstVisibleItem = -1
    var lastVisibleItem = -1
    var selectPosition = -1
    var pageSise = 1
    /**
     * Holds a zero-based position until initNum turns it into the one-based number shown.
     */
    var ctPage = 0
    override fun initViewObservable() {
        binding.mRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //0表示滑动已停止,1表示用户手指还在屏幕上,2表示已经产生了滑动动作, 但手指已经离开屏幕
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // For example, settling on position 2 of 5 sets ctPage to 2, and initNum
                        // then shows [3/5].
                        val lastPosition: Int = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        KLog.d(TAG, "lastosition:$lastPosition")
                        ctPage = lastPosition
                        initNum()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                //滑动时，可视范围扩大后来，播放item若不在可视范围内，停止播放
                val pp = audioManager.playPosition
                // The first range excludes negative positions, and the isPlaying check keeps this
                // from stopping audio that is not playing.
                if (pp in 0 until firstVisibleItem || pp > lastVisibleItem) {
                    if (audioManager.isPlaying) {
                        mAdapter.playAudio(pp, false)
                        audioManager.stopInList()
                    }
                }
            }

        })

        mViewModel.wordDetail.observe(this) { list ->
            mAdapter.setNewInstance(list as MutableList<BookDetailModel>?)
            // A null list gives a total of 0, so the counter shows [0/0]; a first load of 5 items
            // takes ctPage from 0 to 1 and shows [1/5].
            pageSise = list?.size ?: 0
            initNum()
        }

        collectViewModel.apply {
            addCollect.observe(this@ExampleActivity) {
                if (it) {
                    showCustomToast("收藏成功")
                    mAdapter.setCollection(selectPosition, true)
                }
                // Loading is hidden whether or not the request succeeded.
                hideLoading()
            }

            delCollect.observe(this@ExampleActivity) {
                if (it) {
                    showCustomToast("取消成功")
                    mAdapter.setCollection(selectPosition, false)
                }
                hideLoading()
            }
        }

    }

    /**
     * Adds one to ctPage only while it is below the total, so the shown number never goes above
     * pageSise.
     */
    private fun initNum() {
        if (ctPage < pageSise) {
            ctPage++
        }
        binding.tvNum.text = "[$ctPage/$pageSise]"
    }

    override fun initData() {
        mViewModel.getDetail(readModel?.id ?: "")
    }

    override fun onDestroy() {
        // The player is released before the base class finishes destruction.
        audioManager.release()
        super.onDestroy()
    }
}
