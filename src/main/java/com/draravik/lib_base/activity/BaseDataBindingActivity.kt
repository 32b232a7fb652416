/*
 * Base activity that builds a page's ViewModel and data binding from the subclass's generic
 * arguments and then calls the subclass hooks in a fixed order. onCreate creates the ViewModel,
 * inflates the layout from the DataBindingConfig, and binds the ViewModel plus any extra
 * variables. It then wires the base ViewModel's showLoading and viewStatus LiveData to a loading
 * popup and to the optional LoadSir status pages. EventBus registration and loading-dialog
 * cancelability come from an ActivityConfiguration annotation on the subclass. That annotation is
 * read once per instance, at construction.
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
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.draravik.lib_base.R
import com.draravik.lib_base.config.ActivityConfiguration
import com.draravik.lib_base.config.DataBindingConfig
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
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

/**
 * desc   : 封装的activity基类
 */
abstract class BaseDataBindingActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    /**
     * Only assigned in onCreate after setContentView, so touching it earlier, for example in
     * initParams, throws an uninitialized-property error.
     */
    protected lateinit var mBinding: DB
    protected lateinit var mContext: Context
    /**
     * Public so other code can reach the page's ViewModel; it is ready before initView and the
     * later hooks run.
     */
    lateinit var mViewModel: VM

    /**
     * 状态页面的LoadService
     */
    protected var mLoadService: LoadService<Any>? = null

    /**
     * Defaults to true when the subclass has no ActivityConfiguration annotation; it is only
     * consulted when the lazy popup is first built.
     */
    private var isCancelLoading = true
    private var useEventBus = false
    /**
     * Built on first use, so the flag set in init is already applied. showLoading still overwrites
     * the back and outside-touch dismissal with its own canBack argument on every show.
     */
    private val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(this).dismissOnBackPressed(isCancelLoading).asLoading("")
    }

    /**
     * Runs during construction, after the property initializers above, so annotation values
     * override the defaults. javaClass is the concrete subclass, so its own annotation is read.
     */
    init {
        //获取子类activity上的注解
        val viewConfig: ActivityConfiguration? = javaClass.getAnnotation(ActivityConfiguration::class.java)
        viewConfig?.let {
            useEventBus = it.useEventBus
            isCancelLoading = it.loadingCancel
        }

    }


    /**
     * Order matters: the ViewModel must exist before it is bound, views exist only after
     * setContentView, and initBaseViewModelObserve needs mViewModel. EventBus registration happens
     * before super.onCreate so subscribers are active for the whole lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (useEventBus) { //注册事件
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        }
        super.onCreate(savedInstanceState)
        mContext = this
        initParams()

        // ViewModel
        mViewModel = createViewModel()

        //获取页面的绑定配置
        val dataBindingConfig: DataBindingConfig = getDataBindingConfig()
        mBinding =  DataBindingUtil.setContentView(this, dataBindingConfig.layout)
        mBinding.lifecycleOwner = this
        //给binding设置ViewModel
        mBinding.setVariable(dataBindingConfig.vmVariableId, mViewModel)
        //绑定一些其他的参数
        val bindingParams = dataBindingConfig.bindingParams
        // Keys are binding variable ids and values are the objects bound to them, for example an
        // extra click-handler object beside the ViewModel.
        for (i in 0 until bindingParams.size()) {
            mBinding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }

        initView()
        initBaseViewModelObserve()
        initClick()

        //注册观察者
        initViewObservable()
        initData()
        // Called after setContentView so findViewById can find the shared back button, if the
        // layout includes it.
        onClickSuperBack()

        BarUtils.setStatusBarLightMode(this, isDarkStatus());

    }

    /**
     * 在页面初始化之前调用，用于数据初始化。
     */
    open fun initParams() {

    }

    /**
     * 初始化view
     */
    open fun initView() {
    }

    /**
     * 绑定VM设置属性参数
     */
    protected abstract fun getDataBindingConfig(): DataBindingConfig


    /**
     * 创建VM
     */
    private fun createViewModel(): VM {
        // Requires the activity to extend this class directly with concrete type arguments. For
        // example, MainActivity : BaseDataBindingActivity<MainViewModel, ActivityMainBinding>
        // yields [MainViewModel, ActivityMainBinding], and the loop picks MainViewModel.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        var tempClass: Class<ViewModel>? = null
        // 取第一个ViewModel类型的泛型参数
        for (type in types) {
            val tempType = (type as Class<*>)
            if (ViewModel::class.java.isAssignableFrom(tempType)) {
                @Suppress("UNCHECKED_CAST")
                tempClass = tempType as Class<ViewModel>
                break
            }
        }
        // ViewModelProvider(this) returns the same instance after a configuration change, so
        // ViewModel state survives rotation.
        return if (tempClass == null) {
            throw IllegalStateException("You must specify a view model class.")
        } else {
            //用ViewModelProvider生成ViewModel对象
            @Suppress("UNCHECKED_CAST")
            ViewModelProvider(this).get(tempClass!!) as VM
        }
    }

    /**
     * 绑定代替状态页面的view
     */
    fun setLoadSir(view: View) {
        // Typically called from initView on the content view; retry taps on any status page are
        // routed to onRetryBtnClick.
        mLoadService = LoadSir.getDefault().register(view, Callback.OnReloadListener {
            onRetryBtnClick()
        })
    }

    /**
     * 初始化观察者
     */
    open fun initViewObservable() {
    }

    /**
     * 初始化点击事件函数
     */
    open fun initClick() {
    }

    /**
     * 页面数据初始化方法
     */
    open fun initData() {
    }

    /**
     * 初始化基础ViewModel的观察者
     */
    fun initBaseViewModelObserve() {
        mViewModel.showLoading.observe(this, Observer<Boolean> {
            if(it){
                showLoading()
            }else{
                hideLoading()
            }
        })
        // mLoadService is read when each status arrives, so states are ignored until setLoadSir
        // has been called.
        mViewModel.viewStatus.observe(this, Observer {
            when(it) {
                ViewStatus.LOADING -> mLoadService?.showCallback(LoadingCallback::class.java)
                ViewStatus.EMPTY -> mLoadService?.showCallback(EmptyCallback::class.java)
                ViewStatus.SHOW_CONTENT -> mLoadService?.showSuccess()
                ViewStatus.NETWORK_ERROR -> mLoadService?.showCallback(NetWorkErrorCallback::class.java)
                ViewStatus.SEARCH_NO_DATA -> mLoadService?.showCallback(SearchNoDataCallback::class.java)
                ViewStatus.CONTENT -> mLoadService?.showCallback(ContentLoseCallback::class.java)
                ViewStatus.REFRESH_ERROR -> mLoadService?.showCallback(ErrorCallback::class.java)
                // Load-more outcomes keep the already shown list visible rather than replacing it
                // with a status page.
                ViewStatus.NO_MORE_DATA, ViewStatus.LOAD_MORE_FAILED -> mLoadService?.showSuccess()
            }
        })

    }

    /**
     * 是否将状态栏字体及图标设置为深色
     *
     * @return true 深色，false 白色
     */
    open fun isDarkStatus(): Boolean {
        return true
    }



    /**
     * 状态页面重试按钮点击回调
     */
    protected open fun onRetryBtnClick() {

    }


    /**
     * 设置标题名称
     *
     * @param titleStr 标题文本
     */
    protected fun setTitleText(titleStr: String) {
        findViewById<TextView?>(R.id.tv_nav_title)?.text = titleStr
    }


    /**
     * 默认返回
     */
    protected fun onClickSuperBack() {
        findViewById<ImageView?>(R.id.img_nav_back)?.setOnClickListener {
            finish()
        }

    }

    /**
     * 隐藏底部线条
     */
    protected fun navLineViewGone(){
        findViewById<View>(R.id.v_nav_line)?.gone()
    }

    protected fun showLoading(canBack:Boolean = false){
        // Returning early keeps the current title, so a message set through loadingTxt is not
        // reset to the default by a repeated show request.
        if (loadingPopupView.isShow) {
            return
        }
        loadingPopupView.popupInfo.isDismissOnBackPressed=canBack
        loadingPopupView.popupInfo.isDismissOnTouchOutside=canBack
        loadingPopupView.setTitle("请稍候")
        loadingPopupView.show()
    }

    protected fun hideLoading() {
        if (!loadingPopupView.isShow) {
            return
        }
        loadingPopupView.dismiss()
    }

    /**
     * change loading info
     * @param msg [String]
     */
    fun loadingTxt(msg:String) {
        // A message sent while the popup is hidden is dropped, because showLoading always resets
        // the title.
        if (loadingPopupView.isShow) {
            loadingPopupView.setTitle(msg)
        }
    }



    /**
     * Unregistering before super.onDestroy stops events from reaching a destroyed activity.
     * Unbinding afterwards releases the binding's references to views and the ViewModel.
     */
    override fun onDestroy() {
        if (useEventBus){
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
        super.onDestroy()
        //解除Binding绑定，避免内存泄露
        mBinding.unbind()
    }


    /**
     * Each call replaces the configuration with defaults, so, for example, fontScale is forced to
     * 1.0 and text keeps its designed size whatever the system font setting.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }


}
