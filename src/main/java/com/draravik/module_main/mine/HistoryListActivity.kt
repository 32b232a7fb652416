/*
 * Shows a list of history entries. initData asks the view model for them, and the observer on its
 * history LiveData hands each emitted list to the adapter. Tapping a row opens the detail screen
 * for that course.
 */
package com.draravik.module_main.mine

import com.draravik.aieducation.utils.toCourseDetail
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.module_main.R
import com.draravik.module_main.adapter.HistoryAdapter
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.databinding.ActivityHistoryBinding
import com.draravik.module_main.mine.viewmodel.HistoryViewModel
import com.gyf.immersionbar.ImmersionBar

class HistoryListActivity :
    BaseActivity<HistoryViewModel, ActivityHistoryBinding>(
    ) {
    override fun getViewBinding() = ActivityHistoryBinding.inflate(layoutInflater)
    /**
     * Lazy, so one adapter instance is shared by initView, the click listener and the observer.
     */
    val historyAdapter by lazy { HistoryAdapter() }
    override fun initView() {
        ImmersionBar.with(this).reset().statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()
        binding.titleBar.tvTitle.text = "历史记录"
        binding.rv.adapter = historyAdapter
    }

    override fun initClick() {
        binding.titleBar.ivBack.click {
            finish()
        }
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position).let {
                // The cast assumes every item is a CourseListModel. Any other type throws
                // ClassCastException.
                toCourseDetail(it as CourseListModel)
            }
        }
    }

    override fun initData() {
        mViewModel.getHistory()
    }

    override fun initViewObservable() {
        // setList replaces the adapter's whole contents with each emitted list instead of
        // appending to it.
        mViewModel.history.observe(this){
            historyAdapter.setList(it)
        }
    }
}
