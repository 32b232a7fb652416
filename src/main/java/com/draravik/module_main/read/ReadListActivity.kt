/*
 * Shows a refreshable list of ReaderModel items for one type code, opened through start with a
 * page title and that code as extras. initView reads the extras into pageTitle and type, shows the
 * title, binds the adapter and copies type onto the view model. initData then asks the view model
 * to refresh. BaseListActivity reports loaded data through onListItemInserted, which hands the
 * whole list to the adapter. Item taps pass through checkToLogin and are routed by type.
 */
package com.draravik.module_main.read

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableList
import com.draravik.aieducation.utils.checkToLogin
import com.draravik.lib_base.activity.BaseListActivity
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.adapter.ReadListAdapter
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.databinding.ActivityReadListBinding
import com.draravik.module_main.read.viewmodel.ReadListViewModel
import com.draravik.module_main.read.word.ExampleActivity
import com.gyf.immersionbar.ImmersionBar
import com.socks.library.KLog

class ReadListActivity : BaseListActivity<ReadListViewModel, ActivityReadListBinding, ReaderModel>() {
    var pageTitle = ""
    var type = "1"

    private val listAdapter by lazy {
        ReadListAdapter()
    }

    companion object {
        const val TITLE = "title"
        const val TYPE = "course_type"
        fun start(ctx: Context, title: String,type:String) {
            val intent = Intent(ctx, ReadListActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(TYPE, type)
            // Lets start be called with any Context, not only an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityReadListBinding = ActivityReadListBinding.inflate(layoutInflater)

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()

        //设置刷新控件
        setRefreshLayout(binding.refresh)
        intent?.extras?.let {
            pageTitle = it.getString(TITLE,"")
            // Missing extras fall back to empty strings, overwriting the defaults declared above.
            type = it.getString(TYPE,"")
        }
        KLog.d("阅读列表","title："+pageTitle+"  type:"+type+" ")
        binding.titleBar.tvTitle.text = pageTitle

        binding.mRv.adapter = listAdapter

        mViewModel.bookType = type
    }

    override fun initData() {
        mViewModel.tryToRefresh()
    }

    override fun initClick() {
        binding.titleBar.ivBack.click {
            finish()
        }

        listAdapter.setOnItemClickListener { adapter, view, position ->
            KLog.d("阅读列表","点击条目")
            val data = adapter.getItem(position) as ReaderModel
            checkToLogin(this) {
                // Types "1" and "2" open ExampleActivity and "3" opens ArticleActivity; any other
                // value leaves the tap with no effect.
                when(type){
                    "1","2"-> ExampleActivity.start(this, data)
                    "3"-> ArticleActivity.start(data)
                }

            }
        }

    }

    override fun onListItemInserted(
        totalData: ObservableList<ReaderModel>,
        nowData: ArrayList<ReaderModel>,
        isRefresh: Boolean
    ) {
        // totalData is the full accumulated list, so the adapter is reset to it on every insert
        // rather than appended to.
        listAdapter.setNewInstance(totalData)
    }
}
