/*
 * Base for the view models: holds the Application and two LiveData streams, a loading flag and a
 * page status, which subclasses drive through the open hooks and the UI observes through read-only
 * views.
 */
package com.draravik.lib_base.viewmodel

import android.app.Application

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

abstract class BaseViewModel(application: Application) :
    AndroidViewModel(application) {

    val app: Application = application

    private val showLoadingLiveData = MutableLiveData(false)
    // The last value posted: value changes only when the post is delivered.
    @Volatile private var loadingPosted = false
    private val viewStatusLiveData = MutableLiveData<ViewStatus>()

    /**
     * Repeated calls post true once, until hideLoading clears the flag.
     */
    open fun showLoading() {
        // Posts only when the value changes from the last one posted.
        if (loadingPosted) return
        loadingPosted = true
        showLoadingLiveData.postValue(true)
    }

    open fun hideLoading() {
        if (!loadingPosted) return
        loadingPosted = false
        showLoadingLiveData.postValue(false)
    }

    open fun onLoadData() {
        viewStatusLiveData.postValue(ViewStatus.LOADING)
    }

    open fun onLoadSuccess() {
        viewStatusLiveData.postValue(ViewStatus.SHOW_CONTENT)
    }

    open fun onLoadEmpty() {
        viewStatusLiveData.postValue(ViewStatus.EMPTY)
    }

    /**
     * Every code maps to REFRESH_ERROR; BaseListViewModel overrides this to send errors to its
     * list status.
     */
    open fun onLoadError(code: String? = "500", error: String?) {
        if (code == "500") {
            viewStatusLiveData.postValue(ViewStatus.REFRESH_ERROR)
        } else {
            viewStatusLiveData.postValue(ViewStatus.REFRESH_ERROR)
        }
    }

    /**
     * Exposed as LiveData so observers cannot set values; only this class posts them.
     */
    open val showLoading: LiveData<Boolean> get() = showLoadingLiveData

    open val viewStatus: LiveData<ViewStatus> get() = viewStatusLiveData

    /**
     * Resolves strings through the Application, so no Activity context is needed.
     */
    fun getString(@StringRes stringId: Int): String {
        return app.resources.getString(stringId)
    }

    fun getString(@StringRes stringId: Int, params: String): String {
        return app.resources.getString(stringId, params)
    }
}
