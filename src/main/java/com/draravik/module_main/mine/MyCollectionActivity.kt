/*
 * Shows the user's collections as three swipeable tabs: word, sentence and article. initView
 * builds one CollectionFragment per kind and gives them to a NormalFragmentAdapter on the view
 * pager. It then ties the tab strip to the pager, using titleList as the labels. titleList and
 * fragmentList are matched by index, so the tab labels only line up with their pages while both
 * lists keep the same order.
 */
package com.draravik.module_main.mine

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.initIndicator
import com.draravik.lib_common.adapter.NormalFragmentAdapter
import com.draravik.module_main.R
import com.draravik.module_main.databinding.ActivityMyCollectionBinding
import com.gyf.immersionbar.ImmersionBar

/**
 *描述:  我的收藏界面
 */
class MyCollectionActivity :
    BaseActivity<CollectionViewModel, ActivityMyCollectionBinding>() {

    /**
     * Tab labels. Position i names the page at fragmentList[i], and the list's size also sets the
     * pager's offscreen limit.
     */
    private val titleList = mutableListOf("单词", "句子", "文章")
    private val fragmentList = mutableListOf<Fragment>()

    override fun getViewBinding(): ActivityMyCollectionBinding =
        ActivityMyCollectionBinding.inflate(layoutInflater)

    override fun initView() {
        binding.title.run {
            tvTitle.text ="我的收藏"
        }

        ImmersionBar.with(this)
            .reset()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()

        // Fragments are added in the same order as titleList, so changing one order without the
        // other mislabels the tabs.
        fragmentList.add(CollectionFragment.newInstance(CollectionFragment.WORD))
        fragmentList.add(CollectionFragment.newInstance(CollectionFragment.SENTENCE))
        fragmentList.add(CollectionFragment.newInstance(CollectionFragment.ARTICLE))
        binding.viewPager.adapter =
            NormalFragmentAdapter(supportFragmentManager, fragmentList)
        // With three pages and a limit of 3, every page stays loaded, so switching tabs never
        // rebuilds a fragment.
        binding.viewPager.offscreenPageLimit = titleList.size
        binding.tabLayout.initIndicator(
            true,
            this, binding.viewPager, titleList, false,
            Color.parseColor("#70000000"),
            Color.parseColor("#FF3AD9B4"),
            15f,
            false,
        )
    }

    override fun initClick() {
        binding.title.ivBack.click {
            finish()
        }
    }

}
