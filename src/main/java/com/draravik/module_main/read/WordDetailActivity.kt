/*
 * Shows the words of the book passed in as a ReaderModel, plays a word's audio when its row is
 * tapped, and toggles a per-row collection flag. initView reads the model and sets the view
 * model's bookId, and initData asks that view model to refresh. Loaded data comes back through
 * onListItemInserted, which gives the adapter the whole list. A collect tap stores the row's
 * position so the add or delete observers can update that row once the request reports success.
 */
package com.draravik.module_main.read

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.draravik.lib_base.activity.BaseListActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.utils.AudioManager
import com.draravik.lib_base.utils.ctx
import com.draravik.lib_base.utils.showCustomToast
import com.draravik.module_main.R
import com.draravik.module_main.adapter.WordDetailListAdapter
import com.draravik.module_main.bean.BookDetailModel
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.databinding.ActivityWordDetailBinding
import com.draravik.module_main.mine.viewmodel.CollectionViewModel
import com.draravik.module_main.read.viewmodel.BookDetailViewModel
import com.gyf.immersionbar.ImmersionBar
import androidx.databinding.ObservableList

class WordDetailActivity :
    BaseListActivity<BookDetailViewModel, ActivityWordDetailBinding, BookDetailModel>() {
    companion object {
        const val MODEL = "ReaderModel"
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen; with a null
         * context nothing starts.
         */
        fun start(context: Context? = ctx, model: ReaderModel) {
            val intent = Intent(context, WordDetailActivity::class.java)
            intent.putExtra(MODEL, model)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent)
        }
    }

    var readModel: ReaderModel? = null
    var selectModel: BookDetailModel? = null
    val mAdapter: WordDetailListAdapter by lazy { WordDetailListAdapter() }
    private val collectViewModel: CollectionViewModel by viewModels()
    /**
     * Stays -1 until a collect icon is tapped. It is shared with the observers, so a second tap
     * before the first reply redirects which row that reply updates.
     */
    var selectPosition = -1
    val audioManager by lazy { AudioManager() }
    override fun getViewBinding(): ActivityWordDetailBinding {
        return ActivityWordDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A missing extra leaves readModel null, so the title is untouched and bookId falls back
        // to "".
        readModel = intent?.extras?.getSerializable(MODEL) as ReaderModel?
        readModel?.let {
            binding.titleBar.tvTitle.text = it.bookName
        }
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).init()
        setRefreshLayout(binding.refresh)
        setLoadSir(binding.mRv)
        binding.mRv.adapter = mAdapter
        mViewModel.bookId = readModel?.id ?: ""
        // Registering the collect view is what makes the child click listener fire for it.
        mAdapter.addChildClickViewIds(R.id.collect)
        // Observing the lifecycle lets audioManager react to this screen's lifecycle events.
        lifecycle.addObserver(audioManager)
    }

    override fun initClick() {
        binding.titleBar.ivBack.click {
            finish()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectModel = adapter.getItem(position) as BookDetailModel
            selectPosition = position
            // A null collection flag counts as not collected, so the tap adds.
            val flag = selectModel?.collection == true
            val id = selectModel?.id ?: ""
            if (flag) {
                // Qualified: inside an Activity a bare userId is Context's own (an Int).
                collectViewModel.delCollection(id, com.draravik.aieducation.utils.userId)
            } else {
                collectViewModel.addCollection(id, com.draravik.aieducation.utils.userId)
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.setSelectedItem(position)
            val mMediaModel: BookDetailModel = adapter.getItem(position) as BookDetailModel
            // A null audioUrl is passed as an empty string.
            audioManager.playNetAudio(mMediaModel.audioUrl ?: "", null)
        }
        collectViewModel.addCollect.observe(this) {
            // A false result is ignored and the row keeps its old state.
            if (it) {
                showCustomToast("收藏成功")
                mAdapter.setCollection(selectPosition, true)
            }
        }
        collectViewModel.delCollect.observe(this) {
            if (it) {
                showCustomToast("取消成功")
                mAdapter.setCollection(selectPosition, false)
            }
        }
    }

    override fun initData() {
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<BookDetailModel>,
        nowData: ArrayList<BookDetailModel>,
        isRefresh: Boolean
    ) {
        // totalData is the whole accumulated list, so the adapter's data is replaced each time
        // rather than nowData being appended.
        mAdapter.setNewInstance(totalData)
    }
}
