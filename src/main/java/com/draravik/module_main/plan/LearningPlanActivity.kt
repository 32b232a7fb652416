/*
 * Collects a three-step learning plan (study, level, age) from a ViewPager of sub-fragments and
 * saves it to the user profile. Each selection lands in customMap through selectItem, which also
 * advances the pager. tvOk checks that all three keys hold a value, then sends the comma-joined
 * string through mineViewModel.updateUser. When updateUserInfo reports success, the cached user
 * gets the same string, and LearnPlanResultActivity opens with it before this screen finishes.
 * Option lists come from mViewModel.getCustomized and are pushed into each fragment as they
 * arrive.
 */
package com.draravik.module_main.plan

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.draravik.aieducation.utils.cacheUserInfo
import com.draravik.aieducation.utils.getUserInfo
import com.draravik.aieducation.utils.noMainToMain
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_common.adapter.NormalFragmentAdapter
import com.draravik.module_main.R
import com.draravik.module_main.bean.UpdateUser
import com.draravik.module_main.databinding.ActivityLearningPlanBinding
import com.draravik.module_main.mine.viewmodel.MineViewModel
import com.gyf.immersionbar.ImmersionBar
import com.socks.library.KLog

class LearningPlanActivity : BaseActivity<LearningPlanViewModel, ActivityLearningPlanBinding>() {

    /**
     * Last page reported by onPageSelected; selectItem reads it to decide whether to advance the
     * pager.
     */
    var pageIndex = 0

    lateinit var studyFragment: LearningPlanSubFragment
    lateinit var leaveFragment: LearningPlanSubFragment
    lateinit var ageFragment: LearningPlanSubFragment

    /**
     * Insertion order keeps study, level, age. initView seeds each key with "", so lookups return
     * an empty string instead of null and toString does not produce "null".
     */
    val customMap: MutableMap<String, String> = LinkedHashMap()

    val fragmets = mutableListOf<Fragment>()

    /**
     * Separate from mViewModel, which serves the option lists; this one performs the profile
     * update.
     */
    val mineViewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(
            MineViewModel::class.java
        )
    }

    companion object {
        const val TYPE_STUDY = "study"
        const val TYPE_LEVEL = "level"
        const val TYPE_AGE = "age"
    }

    override fun getViewBinding(): ActivityLearningPlanBinding {
        return ActivityLearningPlanBinding.inflate(layoutInflater)
    }


    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.transparent)
            .statusBarDarkFont(true).init()

        mViewModel.getCustomized()

        customMap[TYPE_STUDY] = ""
        customMap[TYPE_LEVEL] = ""
        customMap[TYPE_AGE] = ""

        studyFragment = LearningPlanSubFragment.newInstance(TYPE_STUDY)
        leaveFragment = LearningPlanSubFragment.newInstance(TYPE_LEVEL)
        ageFragment = LearningPlanSubFragment.newInstance(TYPE_AGE)

        fragmets.add(studyFragment)
        fragmets.add(leaveFragment)
        fragmets.add(ageFragment)

        binding.vp.adapter = NormalFragmentAdapter(supportFragmentManager, fragmets)
        // A limit equal to the page count keeps all three fragments retained, so setData can reach
        // pages that are not on screen.
        binding.vp.offscreenPageLimit = fragmets.size
        binding.vp.currentItem = 0

    }


    override fun initClick() {
        binding.tvOk.click {
            // customStr is empty only when all three selections are empty. The per-key checks
            // below then report the first missing step, in the order study, level, age.
            if (customStr.isEmpty()) {
                ToastUtils.showShort("内容为空")
                return@click
            }
            if (customMap[TYPE_STUDY].isNullOrEmpty()) {
                ToastUtils.showShort("请选择为什么学德语")
                return@click
            }
            if (customMap[TYPE_LEVEL].isNullOrEmpty()) {
                ToastUtils.showShort("请选择德语水平阶段")
                return@click
            }
            if (customMap[TYPE_AGE].isNullOrEmpty()) {
                ToastUtils.showShort("请选择您的年龄阶段")
                return@click
            }


            // Qualified: inside an Activity a bare getUserId() is Context's own (an Int).
            mineViewModel.updateUser(UpdateUser(com.draravik.aieducation.utils.getUserId(), userCustomized = customStrFromat))
        }

        binding.tvJump.click {
            noMainToMain {
                finish()
            }
        }
    }

    override fun initViewObservable() {
        mineViewModel.updateUserInfo.observe(this) {
            if (it) {
                // Brings the locally cached user in line with the saved plan; skipped when no user
                // info is cached.
                getUserInfo()?.let { cacheUserInfo(it.copy(userCustomized = customStrFromat)) }
                val intent = Intent(this, LearnPlanResultActivity::class.java)
                intent.putExtra(LearnPlanResultActivity.RESULT, customStrFromat)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }
        binding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                binding.tvNum.text = "${position + 1}"
                // Only the last page can show the button at full opacity, and only once something
                // has been chosen; every other page dims it to 0.5.
                if (position == 2) {
                    if (customStr.isNotEmpty()) {
                        binding.tvOk.alpha = 1F
                    }
                } else {
                    binding.tvOk.alpha = 0.5F

                }
                pageIndex = position

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        mViewModel.customized.observe(this) {
            if (it != null) {
                studyFragment.setData(it.study)
                leaveFragment.setData(it.level)
                ageFragment.setData(it.age)
            }

        }
    }

    fun selectItem(key: String, value: String) {
        customMap[key] = value

        KLog.d("学习计划", "key:$key value:$value")
        // Page 0 moves to page 1 and page 1 to page 2 after 300 ms; a selection made on page 2
        // does not move the pager.
        when (pageIndex) {
            0 -> {
                binding.vp.postDelayed({
                    binding.vp.currentItem = 1
                }, 300)
            }
            1 -> {
                binding.vp.postDelayed({
                    binding.vp.currentItem = 2
                }, 300)
            }
        }
    }


    /**
     * Raises tvOk to full opacity once any selection exists; it never dims the button again.
     */
    fun changeBt() {
        if (customStr.isNotEmpty()) {
            binding.tvOk.alpha = 1F
        }
    }

    /**
     * Space-joined and trimmed. With only study set to "work" it reads "work", and with nothing
     * set it is empty.
     */
    val customStr: String
        get() {
            val result =
                "${customMap[TYPE_STUDY].toString()} ${customMap[TYPE_LEVEL].toString()} ${customMap[TYPE_AGE].toString()}"
            KLog.d("学习计划", "读取：" + result)
            return result.trim()
        }

    /**
     * Comma-joined. trim does not strip commas, so the same partial case gives "work,,", while a
     * full plan gives something like "work,A1,18-25".
     */
    val customStrFromat: String
        get() {
            val result =
                "${customMap[TYPE_STUDY].toString()},${customMap[TYPE_LEVEL].toString()},${customMap[TYPE_AGE].toString()}"
            KLog.d("学习计划", "读取最终结果：" + result)
            return result.trim()
        }


}
