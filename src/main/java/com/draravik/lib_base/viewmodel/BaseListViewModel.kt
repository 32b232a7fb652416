/*
 * Keeps a paged list and its display status for a screen: tryToRefresh, tryToRefreshHard and
 * tryToNextPage set the paging state and call the subclass's load, whose results arrive through
 * onLoadListSuccess or onLoadError. Each successful page is appended to one shared ObservableList,
 * and pageNumber advances only on a non-empty page, so it also tells the first page from later
 * pages. Updates go out through postValue, so observers see them only after the main thread runs
 * the post.
 */
package com.draravik.lib_base.viewmodel

import android.app.Application

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData

import com.draravik.lib_base.config.ListViewModelConfiguration

abstract class BaseListViewModel<D> (application: Application) : BaseViewModel(application){
    open var isRefresh = false

    private val dataList = MutableLiveData<ObservableList<D>>()
    private val listViewStatusLiveData = MutableLiveData<ViewStatus>()
    var errorMessage = MutableLiveData<String>("")

    open var pageNumber = 1
    private var defaultPageNumber = 1
    protected var pageSize = 10

    open var requestData = arrayListOf<D>()

    /**
     * A ListViewModelConfiguration annotation on the concrete subclass overrides the default start
     * page and page size; without it they stay at 1 and 10.
     */
    init {
        javaClass.getAnnotation(ListViewModelConfiguration::class.java)?.let {
            defaultPageNumber = it.defaultPageNumber
            pageSize = it.defaultPageSize
            pageNumber = defaultPageNumber
        }
    }

    protected abstract fun load(refresh: Boolean, vararg parameters: Any?)

    open fun tryToRefresh(vararg parameters: Any?) {
        isRefresh = true
        pageNumber = defaultPageNumber
        load(true, *parameters)
        // LOADING is set after load and only when nothing is shown yet, so refreshing over
        // existing items keeps them on screen.
        if (dataList.value == null || (dataList.value?.size ?: 0) < 1) listViewStatusLiveData.value =
            ViewStatus.LOADING
    }

    open fun tryToRefreshHard(vararg parameters: Any?) {
        isRefresh = true
        pageNumber = defaultPageNumber
        load(true, *parameters)
        dataList.value?.clear()
        listViewStatusLiveData.value = ViewStatus.LOADING
    }

    fun tryToNextPage(vararg parameters: Any?) {
        isRefresh = false
        // If no page has succeeded yet, pageNumber is still the start page, so this request counts
        // as a refresh.
        if (pageNumber == defaultPageNumber) isRefresh = true
        load(false, *parameters)
    }

   open fun onLoadListSuccess(data: List<D>?) {
        // requestData holds only the latest page and is replaced on each success; requestDataTmp
        // is the copy that gets appended to the list.
        requestData.clear()
        val requestDataTmp = arrayListOf<D>()
        if (!data.isNullOrEmpty()) {
            requestDataTmp.addAll(data)
            requestData.addAll(data)
        }

        var viewStatus: ViewStatus

        synchronized(this) {
            // A result for the start page replaces the list, so old items are cleared before the
            // new page is added.
            if (pageNumber == defaultPageNumber && dataList.value != null && (dataList.value?.size
                    ?: 0) > 0
            ) {
                dataList.value?.clear()
            }

            if (requestDataTmp.isEmpty()) {

                if (pageNumber == defaultPageNumber) {
                    viewStatus = ViewStatus.EMPTY
                    dataList.postValue(ObservableArrayList())
                } else {
                    viewStatus = ViewStatus.NO_MORE_DATA
                }
            } else {
                if (dataList.value != null) {
                    dataList.value?.addAll(requestDataTmp)

                    dataList.postValue(dataList.value)
                } else {
                    val tmpList = ObservableArrayList<D>()
                    tmpList.addAll(requestDataTmp)
                    dataList.postValue(tmpList)
                }

                // A short page ends paging: with pageSize 10, a page of 7 items gives NO_MORE_DATA
                // and a page of 10 gives SHOW_CONTENT.
                viewStatus = if (requestDataTmp.size < pageSize) {
                    ViewStatus.NO_MORE_DATA
                } else {
                    ViewStatus.SHOW_CONTENT
                }
                pageNumber++
            }
            listViewStatusLiveData.postValue(viewStatus)
        }
    }

    private fun onLoadListFail(code: String, message: String = "加载失败") {
        synchronized(this) {
            errorMessage.postValue(message)
            val viewStatus =
                if (pageNumber > defaultPageNumber) ViewStatus.LOAD_MORE_FAILED else ViewStatus.NETWORK_ERROR
            listViewStatusLiveData.postValue(viewStatus)
        }
    }

    override fun onLoadError(code: String?, error: String?) {
        onLoadListFail(code ?: "500", error ?: "加载失败")
    }

    val listData: MutableLiveData<ObservableList<D>> get() = dataList

    val listViewStatus: MutableLiveData<ViewStatus> get() = listViewStatusLiveData
}
