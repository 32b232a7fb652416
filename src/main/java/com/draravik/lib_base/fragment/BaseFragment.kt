/*
 * Sets up a fragment from two type arguments: the binding comes from getViewBinding in
 * onCreateView, and the view model is found by reflection on the generic superclass in onCreate.
 * onViewCreated calls initView, then adds observers that map showLoading to a loading popup and
 * viewStatus to LoadSir pages, then calls initClick and initViewObservable. The instance is
 * retained across configuration changes. On the first resume lazyLoadData runs after a delay, and
 * reloadData runs on every resume.
 */
package com.draravik.lib_base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.draravik.lib_base.R
import com.draravik.lib_base.config.FragmentConfiguration
import com.draravik.lib_base.loadsir.ContentLoseCallback
import com.draravik.lib_base.loadsir.EmptyCallback
import com.draravik.lib_base.loadsir.ErrorCallback
import com.draravik.lib_base.loadsir.LoadingCallback
import com.draravik.lib_base.loadsir.NetWorkErrorCallback
import com.draravik.lib_base.loadsir.SearchNoDataCallback
import com.draravik.lib_base.viewmodel.BaseViewModel
import com.draravik.lib_base.viewmodel.ViewStatus
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @description：Fragment 基类
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    protected lateinit var mBinding: VB
    lateinit var mViewModel: VM
    private var shareViewModel: Boolean = false
    /**
     * Kept with the retained instance, so a new activity does not trigger the lazy load again.
     */
    private var isFirst = true//第一次进入页面
    /**
     * Stays null until setLoadSir is called. Every status call uses ?., so pages change only after
     * that call.
     */
    var mLoadService: LoadService<Any>? = null

    init {
        // An annotated fragment shares the activity's view model.
        shareViewModel = this::class.java.getAnnotation(FragmentConfiguration::class.java) != null
    }

    protected val binding: VB
        get() = mBinding

    private var loadingPopup: LoadingPopupView? = null

    // A retained fragment outlives its activity, so the popup is built again for a new one.
    private val loadingPopupView: LoadingPopupView
        get() = loadingPopup?.takeIf { it.context === context } ?: XPopup.Builder(context)
            .navigationBarColor(ContextCompat.getColor(requireContext(), R.color.black))
            .asLoading("").also { loadingPopup = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        // initParams runs before createViewModel, so it must not read mViewModel.
        initParams()
        mViewModel = createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // getViewBinding must return a binding with its layout inflated, because its root becomes
        // the fragment view.
        mBinding = getViewBinding()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are added, so a setLoadSir call made in initView is in place
        // when they first receive a status.
        initView(view)
        initBaseViewModelObserve()
        initClick()
        initViewObservable()
    }

    open fun initParams() {}

    protected fun createViewModel(): VM {
        // For example, HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() gives the
        // arguments HomeViewModel and FragmentHomeBinding, and find returns the first ViewModel
        // subclass among them. Only the direct superclass is read. If none of its arguments is a
        // ViewModel class, an IllegalStateException is thrown.
        val type = javaClass.genericSuperclass
        val viewModelClass = (type as ParameterizedType).actualTypeArguments.find { arguments ->
            ViewModel::class.java.isAssignableFrom(arguments as Class<*>)
        } as? Class<VM> ?: throw IllegalStateException("You must specify a view model class.")
        // With the activity as owner, sharing fragments of one activity get the same instance of a
        // given class. With the fragment as owner, each fragment gets its own.
        return if (shareViewModel) {
            ViewModelProvider(requireActivity()).get(viewModelClass)
        } else ViewModelProvider(this).get(viewModelClass)
    }

    /**
     * 在使用LoadSir 时需要调用此方法初始化
     * @param view 注册 LoadSir 的 View
     */
    fun setLoadSir(view: View) {
        // The reload listener routes a retry tap on a callback page to onRetryBtnClick.
        mLoadService =
            LoadSir.getDefault().register(view, Callback.OnReloadListener { onRetryBtnClick() })
    }

    private fun initBaseViewModelObserve() {
        mViewModel.showLoading.observe(viewLifecycleOwner) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // Statuses not matched here, such as NO_MORE_DATA, leave the page unchanged.
        mViewModel.viewStatus.observe(viewLifecycleOwner) { viewStatus ->
            when (viewStatus) {
                ViewStatus.EMPTY -> mLoadService?.showCallback(EmptyCallback::class.java)
                ViewStatus.LOADING -> mLoadService?.showCallback(LoadingCallback::class.java)
                ViewStatus.NETWORK_ERROR -> mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                ViewStatus.SHOW_CONTENT -> mLoadService?.showSuccess()
                ViewStatus.SEARCH_NO_DATA -> mLoadService?.showCallback(SearchNoDataCallback::class.java)
                ViewStatus.CONTENT -> mLoadService?.showCallback(ContentLoseCallback::class.java)
                ViewStatus.REFRESH_ERROR -> mLoadService?.showCallback(ErrorCallback::class.java)
                else -> {}
            }
        }
    }

    abstract fun getViewBinding(): VB

    protected fun showLoading() {
        // The guards stop show or dismiss from running twice. The popup is built on first use with
        // the context at that time, and again once the fragment is in a new activity.
        if (loadingPopupView.isShow) return
        loadingPopupView.show()
    }

    protected fun hideLoading() {
        if (!loadingPopupView.isShow) return
        loadingPopupView.dismiss()
    }

    open fun initView(view: View) {}

    open fun initClick() {}

    open fun initViewObservable() {}

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    private fun onVisible() {
        // Only the first resume that finds the state STARTED takes the delayed path. Every other
        // resume calls reloadData at once.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            // isFirst is cleared at once, so a second resume within lazyLoadTime only reloads.
            isFirst = false
            lifecycleScope.launch {
                // With the default 300 ms, lazyLoadData and then reloadData run 300 ms after that
                // resume. The coroutine belongs to lifecycleScope, so it ends if the fragment is
                // destroyed first.
                delay(lazyLoadTime())
                lazyLoadData()
                reloadData()
            }
        } else {
            reloadData()
        }
    }

    open fun lazyLoadData() {}

    open fun lazyLoadTime(): Long = 300

    /**
     * 当错误布局的重试按钮点击或者错误页面没有数据时点击将会回调的方法，一般是重新加载数据
     */
    open fun onRetryBtnClick() {}

    /**
     * 界面数据的复用 回调的方法，一般在页面从不可见到可见时进行使用
     */
    open fun reloadData() {}

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
        // Cancels any toast still showing when the fragment leaves the foreground.
        ToastUtils.cancel()
    }
}
