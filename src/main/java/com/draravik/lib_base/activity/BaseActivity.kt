/*
 * Generic base screen: it builds its ViewModel from its own type argument, gets its layout from
 * the subclass's ViewBinding, then runs a fixed chain of hooks. It observes BaseViewModel's
 * showLoading and viewStatus and maps them onto a lazily built XPopup loading dialog and onto
 * LoadSir page states. Page states only take effect after a subclass has called setLoadSir; until
 * then mLoadService is null and viewStatus changes are ignored. It also resets resource
 * configuration to defaults on every getResources call.
 */
package com.draravik.lib_base.activity

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.draravik.lib_base.R
import com.draravik.lib_base.config.ActivityConfiguration
import com.draravik.lib_base.ext.gone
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

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    protected lateinit var mContext: Context
    val TAG: String = this.javaClass.simpleName
    protected var mLoadService: LoadService<Any>? = null
    lateinit var mViewModel: VM
    lateinit var mBinding: VB
        protected set

    private var isCancelLoading: Boolean = true

    /**
     * Runs during construction and reads the ActivityConfiguration annotation of the concrete
     * subclass; without one, isCancelLoading stays true. It only affects the popup when it is
     * first built, since showLoading resets the back-press flag on each call.
     */
    init {
        this::class.java.getAnnotation(ActivityConfiguration::class.java)?.let {
            isCancelLoading = it.loadingCancel
        }
    }

    /**
     * Reads the generic arguments of the direct superclass and takes the first ViewModel type. A
     * subclass must therefore extend BaseActivity directly with concrete types, otherwise the
     * casts throw. ViewModelProvider(this) keeps the same instance across configuration changes.
     */
    private fun createViewModel(): VM {
        val type = this.javaClass.genericSuperclass as ParameterizedType
        val viewModelClass =
            type.actualTypeArguments.find { ViewModel::class.java.isAssignableFrom(it as Class<*>) }
                ?: throw IllegalStateException("You must specify a view model class.")

        return ViewModelProvider(this)[viewModelClass as Class<out ViewModel>] as VM
    }


    open fun initViewObservable() {

    }


    open fun initParams() {

    }

    /**
     * Order matters here. initParams runs before mViewModel and mBinding exist, so it must not
     * touch them. Observers are attached before initData, so states posted while loading reach the
     * UI. The back-button lookup runs after setContentView so it can find the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        initParams()
        mViewModel = createViewModel()
        mBinding = getViewBinding()
        setContentView(mBinding.root)
        initView()
        initBaseViewModelObserve()
        initClick()
        initViewObservable()
        initData()
        onClickSuperBack()
        // isDarkStatus() is passed as the light-mode flag; the default true asks for the light
        // status-bar mode.
        BarUtils.setStatusBarLightMode(this, isDarkStatus())
    }

    abstract fun getViewBinding(): VB
    val binding: VB get() = mBinding

    open fun isDarkStatus(): Boolean {
        return true
    }

    fun initBaseViewModelObserve() {
        mViewModel.showLoading.observe(this) {
            if (it) {
                // The ViewModel-driven dialog can always be closed by back or an outside tap.
                showLoading(true)
            } else {
                hideLoading()
            }
        }

        mViewModel.viewStatus.observe(this) {
            when (it) {
                ViewStatus.LOADING -> {
                    this.mLoadService?.showCallback(LoadingCallback::class.java)
                }

                ViewStatus.EMPTY -> {
                    this.mLoadService?.showCallback(EmptyCallback::class.java)
                }

                ViewStatus.SHOW_CONTENT -> {
                    this.mLoadService?.showSuccess()
                }

                ViewStatus.NETWORK_ERROR -> {
                    this.mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                }

                ViewStatus.SEARCH_NO_DATA -> {
                    this.mLoadService?.showCallback(SearchNoDataCallback::class.java)
                }

                ViewStatus.CONTENT -> {
                    this.mLoadService?.showCallback(ContentLoseCallback::class.java)
                }

                ViewStatus.REFRESH_ERROR -> {
                    this.mLoadService?.showCallback(ErrorCallback::class.java)
                }

                // Both states are treated as plain content on the page level.
                ViewStatus.NO_MORE_DATA, ViewStatus.LOAD_MORE_FAILED -> {
                    this.mLoadService?.showSuccess()
                }
            }
        }
    }

    /**
     * 初始化一些view 比如设置状态栏透明 头部间距等
     */
    open fun initView() {

    }


    /**
     * Registering wraps `view`, and a reload click on any callback page calls onRetryBtnClick.
     */
    fun setLoadSir(view: View) {
        mLoadService = LoadSir.getDefault().register(view, Callback.OnReloadListener { onRetryBtnClick() })
    }

    /**
     * 点击事件监听
     */
    open fun initClick() {

    }


    /**
     * 加载数据
     */
    open fun initData() {

    }

    /**
     * 加载失败重试
     */
    protected open fun onRetryBtnClick() {

    }

    protected fun setTitleText(titleStr: String) {
        // This and the two nav helpers below do nothing if the current layout lacks the id.
        val titleView = findViewById<TextView>(R.id.tv_nav_title)
        titleView?.text = titleStr
    }

    protected fun onClickSuperBack() {
        val backView = findViewById<ImageView>(R.id.img_nav_back)
        backView?.setOnClickListener { finish() }
    }

    protected fun navLineViewGone() {
        val lineView = findViewById<View>(R.id.v_nav_line)
        lineView?.gone()
    }


    /**
     * Lazy, so the popup is built on the first showLoading or hideLoading call.
     */
    private val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(this)
            .dismissOnBackPressed(isCancelLoading)
            .navigationBarColor(ContextCompat.getColor(this, R.color.black))
            .hasShadowBg(false)
            .asLoading("")
    }

    protected fun showLoading(canBack: Boolean = false) {
        // An already visible dialog keeps its title and dismiss flags; canBack controls both
        // back-press and outside-tap dismissal.
        if (loadingPopupView.isShow) return
        loadingPopupView.popupInfo.isDismissOnBackPressed = canBack
        loadingPopupView.popupInfo.isDismissOnTouchOutside = canBack
        loadingPopupView.setTitle("请稍候")
        loadingPopupView.show()
    }

    fun hideLoading() {
        if (!loadingPopupView.isShow) {
            return
        }
        loadingPopupView.dismiss()
    }

    /**
     * Changes only a visible dialog; the next showLoading sets the default title again.
     */
    fun loadingTxt(msg: String) {
        if (loadingPopupView.isShow) {
            loadingPopupView.setTitle(msg)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()
        // Pending toasts are cancelled whenever the screen leaves the foreground.
        ToastUtils.cancel()
    }

    /**
     * Resets the configuration to defaults, including fontScale 1, on every call, so the system
     * font-size setting does not scale text.
     */
    override fun getResources(): Resources {
        val resources = super.getResources();
        val newConfig = Configuration()
        newConfig.setToDefaults() // 设置默认
        resources.updateConfiguration(newConfig, resources.displayMetrics)
        return resources;
    }
}
