/*
 * Turns a paged list view model into list callbacks and page states for a fragment with
 * pull-to-refresh. Each new listData value is copied into a fresh observable list and passed to
 * onListItemInserted along with the view model's requestData and isRefresh. Each listViewStatus
 * value picks a LoadSir page and the loadDataError or loadMoreNoData hook. These observers are
 * added after the base class finishes its own onViewCreated setup, so viewStatus and
 * listViewStatus both drive the same mLoadService. Every status stops the refresh and load-more
 * animations of the layout given to setRefreshLayout.
 */
package com.draravik.lib_base.fragment

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.viewbinding.ViewBinding
import com.draravik.lib_base.loadsir.EmptyCallback
import com.draravik.lib_base.loadsir.ErrorCallback
import com.draravik.lib_base.loadsir.LoadingCallback
import com.draravik.lib_base.loadsir.NetWorkErrorCallback
import com.draravik.lib_base.viewmodel.BaseListViewModel
import com.draravik.lib_base.viewmodel.ViewStatus
import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 带列表和刷新的基类
 */
abstract class BaseCommonListFragment<VM : BaseListViewModel<D>, VB : ViewBinding, D>
    : BaseFragment<VM, VB>() {

    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Only a load-more listener is set here. Every load-more passes the loadParams captured at
     * this call to tryToNextPage, so new parameters need another call.
     */
    fun setRefreshLayout(layout: SmartRefreshLayout, vararg loadParams: Any) {
        refreshLayout = layout
        refreshLayout?.setOnLoadMoreListener {
            mViewModel.tryToNextPage(*loadParams)
        }
    }

    /**
     * totalData holds every item of listData, nowData is the view model's requestData, and
     * isRefresh separates a refresh from a page append.
     */
    protected abstract fun onListItemInserted(
        totalData: ObservableList<D>,
        nowData: ArrayList<D>,
        isRefresh: Boolean,
    )

    /**
     * The default applies only when no argument is passed; the observer below passes
     * errorMessage.value, which may be null.
     */
    open fun loadDataError(message: String? = "加载失败") {

    }

    /**
     * Called on EMPTY and on NO_MORE_DATA.
     */
    open fun loadMoreNoData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListObserve()
    }

    private fun initListObserve() {
        mViewModel.listData.observe(viewLifecycleOwner) {
            onListItemInserted(
                ObservableArrayList<D>().apply {
                    addAll(it)
                },
                mViewModel.requestData,
                mViewModel.isRefresh
            )
        }

        mViewModel.listViewStatus.observe(viewLifecycleOwner) { viewStatus ->
            when (viewStatus) {
                ViewStatus.LOADING -> mLoadService?.showCallback(LoadingCallback::class.java)
                ViewStatus.SHOW_CONTENT -> {
                    mLoadService?.showSuccess()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }

                ViewStatus.EMPTY -> {
                    mLoadService?.showCallback(EmptyCallback::class.java)
                    loadMoreNoData()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }

                ViewStatus.NETWORK_ERROR -> {
                    // With no items shown, the whole page switches to the network error view. With
                    // items already shown, only loadDataError runs and the list stays visible.
                    if (mViewModel.listData.value.isNullOrEmpty()) {
                        mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage.value)
                    } else {
                        loadDataError(mViewModel.errorMessage.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }

                ViewStatus.NO_MORE_DATA -> {
                    mLoadService?.showSuccess()
                    loadMoreNoData()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()

                }

                ViewStatus.REFRESH_ERROR -> {
                    // Same split as NETWORK_ERROR, but with the general error view.
                    if (mViewModel.listData.value.isNullOrEmpty()) {
                        mLoadService?.showCallback(ErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage.value)
                    } else {
                        loadDataError(mViewModel.errorMessage.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }

                // A failed next page leaves the page state as it is.
                ViewStatus.LOAD_MORE_FAILED -> {
                    loadDataError(mViewModel.errorMessage.value)
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }

                else -> {
                    // Any other status only stops the animations.
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                }
            }
        }
    }

}
