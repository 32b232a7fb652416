/*
 * Connects a quick-adapter list and a SmartRefreshLayout to a BaseListViewModel, so that
 * pull-to-refresh and load-more gestures call tryToRefresh and tryToNextPage with the extra
 * parameters given at setup. Once the view exists, it observes listData and listViewStatus on the
 * view lifecycle. Each new list is copied into an ObservableArrayList and passed to the subclass.
 * Each status switches the LoadSir page and ends any running refresh or load-more indicator. Call
 * setListAdapter and setRefreshLayout before results arrive, or the status handling finds null and
 * skips those widgets.
 */
package com.draravik.lib_base.fragment

import android.os.Bundle
import android.view.View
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
import java.util.ArrayList

abstract class BaseListFragment<VM :BaseListViewModel<D>,VB :ViewBinding,D> :
    BaseFragment<VM,VB>() {
    private var adapter:BaseQuickAdapter<*,*>?=null
    private var refreshLayout: SmartRefreshLayout?=null

    fun setListAdapter(adapter: BaseQuickAdapter<*,*>,vararg loadParams:Any){
        this.adapter = adapter
        // Load-more starts when three items remain before the end, so the next page is requested
        // before the user reaches the bottom.
        adapter.loadMoreModule.preLoadNumber = 3
        adapter.loadMoreModule.setOnLoadMoreListener {
            // The loadParams captured here are reused for every page request; to change them, call
            // setListAdapter again.
            mViewModel.tryToNextPage(*loadParams)
        }
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }
    fun setRefreshLayout(layout: SmartRefreshLayout,vararg loadParams:Any){
        this.refreshLayout = layout
        layout.setOnRefreshListener {
            mViewModel.tryToRefresh(*loadParams)
        }
        // The adapter's load-more and this layout's load-more both call tryToNextPage, so if both
        // are set, either gesture can request the next page.
        layout.setOnLoadMoreListener{
            mViewModel.tryToNextPage(*loadParams)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListObserve()
    }

    private fun initListObserve(){
        // Each emission is copied into a new ObservableArrayList, then passed with requestData,
        // the newly fetched page, and isRefresh, so the subclass can tell replacing from
        // appending.
        mViewModel.listData.observe(viewLifecycleOwner, { list ->
            val observableArrayList = ObservableArrayList<D>()
            observableArrayList.addAll(list)
            onListItemInserted(observableArrayList,mViewModel.requestData,mViewModel.isRefresh)
        })
        mViewModel.listViewStatus.observe(viewLifecycleOwner, { status ->
            when(status){
                // Loading only swaps the LoadSir page and leaves the refresh and load-more
                // indicators running.
                ViewStatus.LOADING -> mLoadService?.showCallback(LoadingCallback::class.java)
                ViewStatus.EMPTY -> {
                    mLoadService?.showCallback(EmptyCallback::class.java)
                    loadMoreNoData()
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    // loadMoreEnd(true) ends load-more and hides its footer.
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
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
                ViewStatus.NETWORK_ERROR -> {
                    // The full-page network error view appears only while no rows exist; with rows
                    // already on screen, only loadDataError runs and the list stays visible.
                    if (mViewModel.listData.value== null||mViewModel.listData.value?.size==0){
                        mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage.value)
                    }else{
                        loadDataError(mViewModel.errorMessage.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                ViewStatus.REFRESH_ERROR -> {
                    if (mViewModel.listData.value== null||mViewModel.listData.value?.size==0){
                        mLoadService?.showCallback(ErrorCallback::class.java)
                        loadDataError(mViewModel.errorMessage.value)
                    }else{
                        loadDataError(mViewModel.errorMessage.value)
                    }
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                ViewStatus.LOAD_MORE_FAILED -> {
                    // A failed next page only reports the message and keeps the current page
                    // shown.
                    loadDataError(mViewModel.errorMessage.value)
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                else -> {
                    // Any other status only stops the indicators.
                    refreshLayout?.finishRefresh()
                    refreshLayout?.finishLoadMore()
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        })
    }

    /**
     * @param totalData:全部列表数据
     * @param nowData:网络请求新列表数据
     */
    protected abstract fun onListItemInserted(totalData: ObservableList<D>,nowData: ArrayList<D>,isRefresh:Boolean)

    /**
     * Hook for the EMPTY and NO_MORE_DATA statuses; by default it does nothing.
     */
    open fun loadMoreNoData(){

    }

    /**
     * Called for every error status with errorMessage.value, which may be null, so the default
     * text applies only when the method is called with no argument.
     */
    open fun loadDataError(message:String?="加载失败"){

    }
}
