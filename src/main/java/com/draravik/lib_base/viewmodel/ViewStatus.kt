/*
 * The states a screen or list can be in; BaseViewModel and BaseListViewModel post these as their
 * status values.
 */
package com.draravik.lib_base.viewmodel

enum class ViewStatus {
    /**
     * 加载中
     */
    LOADING,

    /**
     * 数据为空
     */
    EMPTY,

    /**
     * 显示内容
     */
    SHOW_CONTENT,

    /**
     * 没有更多数据
     */
    NO_MORE_DATA,

    /**
     * 刷新失败
     */
    REFRESH_ERROR,

    /**
     * 加载更多时失败
     */
    LOAD_MORE_FAILED,
    /**
     * 网络错误
     */
    NETWORK_ERROR,
    CONTENT,

    /**
     * 搜索无数据
     */
    SEARCH_NO_DATA,
}
