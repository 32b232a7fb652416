/*
 * Shows one of three preset pages, picked by the type string passed to newInstance, above a list
 * of labels whose clicks are reported to the hosting LearningPlanActivity. The type is stored in
 * the fragment arguments, read back in initParams and used by initView to pick the page. The list
 * contents come later through setData, which also keeps the list so a clicked position can be
 * turned into its label.
 */
package com.draravik.module_main.plan

import android.os.Bundle
import android.view.View
import com.draravik.lib_base.ext.dp
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.lib_base.view.GridSpacingItemDecoration
import com.draravik.module_main.adapter.LearnPlanAdapter
import com.draravik.module_main.bean.LabelModel
import com.draravik.module_main.databinding.FragmentLearningPlanBinding

class LearningPlanSubFragment :
    BaseFragment<LearningPlanViewModel, FragmentLearningPlanBinding>() {
    companion object {
        const val FRAGMENT_TYPE = "fragment_type"

        fun newInstance(type: String): LearningPlanSubFragment {
            val fragment = LearningPlanSubFragment()
            val bundle = Bundle()
            bundle.putString(FRAGMENT_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null if the argument is missing; a value other than "study", "level" or "age" leaves
     * all three pages at their layout visibility.
     */
    var type: String? = ""
    var mData:ArrayList<LabelModel>? = null
    val mAdapter: LearnPlanAdapter by lazy {
        LearnPlanAdapter()
    }

    override fun getViewBinding(): FragmentLearningPlanBinding {
        return FragmentLearningPlanBinding.inflate(layoutInflater)
    }

    override fun initParams() {
        arguments?.let {
            type = it.getString(FRAGMENT_TYPE)
        }
    }
    override fun initView(view: View) {

        binding.RV.adapter = mAdapter
        binding.RV.addItemDecoration(GridSpacingItemDecoration(2,8.dp,false))
        // For example "level" shows page2 and hides page1 and page3; null or an unknown type
        // matches no branch.
        when(type){
            "study" -> {
                binding.page1.visibility = View.VISIBLE
                binding.page2.visibility = View.GONE
                binding.page3.visibility = View.GONE
            }
            "level" -> {
                binding.page2.visibility = View.VISIBLE
                binding.page1.visibility = View.GONE
                binding.page3.visibility = View.GONE
            }
            "age" -> {
                binding.page3.visibility = View.VISIBLE
                binding.page1.visibility = View.GONE
                binding.page2.visibility = View.GONE
            }
        }
    }

    override fun initClick() {
        // The clicked label is looked up in mData by position, so with no data set the activity
        // receives an empty label; a null type is sent as "".
        mAdapter.setOnItemClickListener { _, _, i ->
            mAdapter.setSelectedItem(i)
            (activity as LearningPlanActivity).selectItem(type ?: "", mData?.get(i)?.dictLabel.orEmpty())
            // Only the "age" page also calls changeBt on the activity after the selection is
            // reported.
            if(type == "age"){
                (activity as LearningPlanActivity).changeBt()
            }
        }
    }

    /**
     * The same list serves the adapter and the click lookups, so positions in both stay aligned.
     */
    fun setData(list:ArrayList<LabelModel>?){
        mData = list
        mAdapter.setList(mData)
    }
}
