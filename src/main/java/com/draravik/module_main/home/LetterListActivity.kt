/*
 * Shows a pronunciation chart as four swipeable pages under a tab strip, with each page a
 * LettersFragment for one sound group. initView creates the fragments in the same order as
 * titleList, so tab i labels page i. It then hands both lists to the pager adapter and the tab
 * indicator. initClick makes the back arrow close the screen.
 */
package com.draravik.module_main.home

import android.graphics.Color
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.initIndicator
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.lib_common.adapter.NormalFragmentAdapter
import com.draravik.module_main.R
import com.draravik.module_main.databinding.ActivityLetterListBinding
import com.gyf.immersionbar.ImmersionBar
import androidx.fragment.app.Fragment

class LetterListActivity : BaseActivity<EmptyViewModel, ActivityLetterListBinding>() {
    /**
     * The order and size of this list must match the fragments added in initView, because the tab
     * indicator takes its labels from this list by position.
     */
    private val titleList = mutableListOf("元音", "清辅音", "浊辅音", "复合辅音")//标题
    private val fragmentList = ArrayList<Fragment>()

    override fun getViewBinding(): ActivityLetterListBinding {
        return ActivityLetterListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        binding.title.tvTitle.text = "发音表"
        fragmentList.add(LettersFragment.newInstance(LettersFragment.YUAN_YIN))
        fragmentList.add(LettersFragment.newInstance(LettersFragment.QING_FU))
        fragmentList.add(LettersFragment.newInstance(LettersFragment.ZHUO_FU))
        fragmentList.add(LettersFragment.newInstance(LettersFragment.FU_HE_FU))
        binding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragmentList)
        // The limit equals the title count, which is four here, so every page stays alive once
        // created and swiping back to it does not reload its data.
        binding.viewPager.offscreenPageLimit = titleList.size
        binding.tabLayout.initIndicator(
            true,
            this,
            binding.viewPager,
            titleList,
            false,
            Color.parseColor("#70000000"),
            Color.parseColor("#FF3AD9B4"),
            15F,
            false
        )
    }

    override fun initClick() {
        binding.title.ivBack.click {
            finish()
        }
    }

    override fun initViewObservable() {
    }
}
