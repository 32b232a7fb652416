/*
 * Builds the profile tab: a user header, a fixed row of app entries, and a short history list.
 * reloadData branches on login state. When logged in, it requests user info and history, and the
 * two LiveData observers fill the header and the history list. When logged out, it resets the
 * header to a placeholder and hides the history. Each navigation tap except the app row is wrapped
 * in checkToLogin, whose block starts the target screen.
 */
package com.draravik.module_main.mine

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.draravik.aieducation.utils.checkLogin
import com.draravik.aieducation.utils.checkToLogin
import com.draravik.aieducation.utils.toCourseDetail
import com.draravik.aieducation.utils.toMarket
import com.draravik.aieducation.utils.userId
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.load
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.module_main.R
import com.draravik.module_main.adapter.AppProductsAdapter
import com.draravik.module_main.adapter.MineHistoryAdapter
import com.draravik.module_main.bean.AppProductsModel
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.databinding.FragmentMineBinding
import com.draravik.module_main.mine.viewmodel.HistoryViewModel
import com.draravik.module_main.mine.viewmodel.MineViewModel

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {
    /**
     * Scoped to this fragment and separate from mViewModel. It is the same type
     * HistoryListActivity uses, but a different instance.
     */
    val historyModel by viewModels<HistoryViewModel>()
    val historyAdapter by lazy { MineHistoryAdapter() }
    private val appsAdapter by lazy { AppProductsAdapter() }
    override fun getViewBinding() = FragmentMineBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        binding.appsRV.adapter=appsAdapter
        appsAdapter.setList(getApps())
    }

    override fun initClick() {
        binding.llHistory.click {
            checkToLogin(requireActivity()) {
                startActivity(Intent(activity, HistoryListActivity::class.java))
            }
        }
        binding.cslTop.click {
            checkToLogin(requireActivity()) {
                startActivity(Intent(activity, PersonInfoActivity::class.java))
            }
        }
        binding.llCollect.click {
            checkToLogin(requireActivity()) {
                startActivity(Intent(activity, MyCollectionActivity::class.java))
            }
        }
        binding.llSetting.click {
            checkToLogin(requireActivity()) {
                startActivity(Intent(activity, SettingActivity::class.java))
            }
        }
        // Each app row leads to toMarket with the package string stored in its model.
        appsAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as AppProductsModel)?.let {
                // A null package is passed on as an empty string.
                toMarket(requireContext(), it.packge?:"")
            }
        }
        historyAdapter.setOnItemClickListener { adapter, _, position ->
            checkToLogin(requireActivity()) {
                toCourseDetail(adapter.getItem(position) as CourseListModel)
            }
        }
    }

    override fun reloadData() {
        // The first block runs the two requests whose results the observers below display. The
        // second block puts back the placeholder name and avatar, and hides the edit icon and
        // history list.
        checkLogin({
            mViewModel.getUserInfo(userId)
            historyModel.getHistory()
        }, {
            binding.tvName.text="登录/注册"
            binding.ivUser.load(R.mipmap.ic_avatar)
            binding.ivEdit.visibility=View.GONE
            binding.historyRv.visibility=View.GONE
        })

    }

    override fun initViewObservable() {
        historyModel.history.observe(this){list->
            binding.historyRv.visibility=if (list?.size==0||list==null) View.GONE else View.VISIBLE
            list?.let {v->
                binding.historyRv.adapter=historyAdapter
                historyAdapter.setList(v)
            }
        }
        mViewModel.userInfo.observe(this) {
            // The edit icon becomes visible only here. The logged-out branch of reloadData hides
            // it again.
            binding.tvName.text=it.nickname
            binding.ivUser.load(it.profileUrl,placeholder = R.mipmap.ic_avatar, error = R.mipmap.ic_avatar,isCircle = true)
            binding.ivEdit.visibility=View.VISIBLE
        }
    }

    /**
     * Four fixed entries in display order. Each pairs an icon resource with the package string
     * that the click listener hands to toMarket.
     */
    fun getApps(): List<AppProductsModel> = arrayListOf<AppProductsModel>().apply {
        add(AppProductsModel(R.mipmap.ic_app_ai, "com.draravik.aieducation"))
        add(AppProductsModel(R.mipmap.ic_app_jp, "io.dcloud.W2Aappdate.vipdora.combaidutuiguang"))
        add(AppProductsModel(R.mipmap.ic_app_korean, "com.draravik.korean"))
        add(AppProductsModel(R.mipmap.ic_app_que_jp, "com.draravik.quxuejapanese"))
    }

}
