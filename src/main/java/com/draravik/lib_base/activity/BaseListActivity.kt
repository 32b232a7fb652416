/*
 * Base activity for paged lists that links a list view model's LiveData to a quick adapter's
 * load-more module and an optional pull-to-refresh layout. Subclasses register the adapter and/or
 * layout with parameters that are forwarded to every page request. After onCreate, each emitted
 * list is copied into an observable list and passed to onListItemInserted. Each ViewStatus is
 * mapped to a load-state page, the subclass hooks, and the end of the refresh and load-more
 * indicators.
 */
package com.draravik.lib_base.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.draravik.lib_base.loadsir.EmptyCallback
import com.draravik.lib_base.loadsir.ErrorCallback
import com.draravik.lib_base.loadsir.LoadingCallback
import com.draravik.lib_base.loadsir.NetWorkErrorCallback
import com.draravik.lib_base.viewmodel.BaseListViewModel
import com.draravik.lib_base.viewmodel.ViewStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * D is the list item type, shared by the view model's list data and the onListItemInserted
 * callback.
 */
abstract class BaseListActivity<VM : BaseListViewModel<D>, VB : ViewBinding, D> : BaseActivity<VM, VB>() {

    private var adapter: BaseQuickAdapter<*, *>? = null

    private var refreshLayout: SmartRefreshLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initListObserve()
    }

    fun setListAdapter(adapter: BaseQuickAdapter<*, *>, vararg loadParams: Any?) {
        this.adapter = adapter
        // Load-more starts when the user scrolls within 3 items of the end, before the last item
        // is reached.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The lambda captures loadParams, so the same arguments are sent with every next-page
            // request.
            mViewModel.tryToNextPage(*loadParams)
        }
        // With this false, load-more never fires while the items do not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    fun setRefreshLayout(layout: SmartRefreshLayout, vararg loadParams: Any?) {
        this.refreshLayout = layout
        layout.setOnLoadMoreListener {
            mViewModel.tryToNextPage(*loadParams)
        }
        // Refresh and load-more both reuse the same captured loadParams, so paging and refreshing
        // request the same query.
        this.refreshLayout?.setOnRefreshListener {
            mViewModel.tryToRefresh(*loadParams)
        }
    }

    private fun initListObserve() {
        mViewModel.listData.observe(this) {
            // A fresh observable list is built on each emission, so totalData holds the full
            // emitted list while nowData is the view model's latest requestData.
            var items: ObservableList<D> = ObservableArrayList()
            items.addAll(it)
            onListItemInserted(
                items,
                mViewModel.requestData,
                mViewModel.isRefresh
            )
        }
        mViewModel.listViewStatus.observe(this) {
            when (it) {
                ViewStatus.LOADING -> {
                    mLoadService?.showCallback(LoadingCallback::class.java)
                }
                ViewStatus.EMPTY -> {
                    mLoadService?.showCallback(EmptyCallback::class.java)
                    loadMoreNoData()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // 当数据回调为EMPTY时，需要结束刷新和加载
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
                ViewStatus.SHOW_CONTENT -> {
                    mLoadService?.showSuccess()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                ViewStatus.NO_MORE_DATA -> {
                    mLoadService?.showSuccess()
                    loadMoreNoData()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // Marks the footer as finished, so the refresh layout stops offering further
                    // load-more.
                    refreshLayout?.setNoMoreData(true)
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
                ViewStatus.NETWORK_ERROR -> {
                    // The full-page network error appears only when no items are loaded; otherwise
                    // the existing items stay visible and only loadDataError reports the failure.
                    if (mViewModel.listData.value == null || mViewModel.listData.value?.size == 0) {
                        mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage.value)
                    } else {
                        loadDataError(mViewModel.errorMessage.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                ViewStatus.REFRESH_ERROR -> {
                    // Same rule as the network case, but the empty-list fallback shows the generic
                    // error page.
                    if (mViewModel.listData.value == null || mViewModel.listData.value?.size == 0) {
                        mLoadService?.showCallback(ErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage.value)
                    } else {
                        loadDataError(mViewModel.errorMessage.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                // A failed next page keeps the current page shown and only reports the error.
                ViewStatus.LOAD_MORE_FAILED -> {
                    loadDataError(mViewModel.errorMessage.value)
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                else -> {
                    // Any other status only stops the spinners, so no indicator is left running.
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        // setToDefaults resets every member, including fontScale to 1, so text ignores the system
        // font-size setting on each resource lookup.
        val config = Configuration()

        /**
         * 调用Configuration的setToDefaults()方法将其中的所有成员设置为默认值
         */
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }


    protected abstract fun onListItemInserted(
        totalData: ObservableList<D>,
        nowData: ArrayList<D>,
        isRefresh: Boolean)

    open fun loadMoreNoData() {

    }

    /**
     * The default message applies only when called with no argument; the observer always passes
     * errorMessage.value, which may be null.
     */
    open fun loadDataError(message: String? = "加载失败") {
      
    }
    
}
