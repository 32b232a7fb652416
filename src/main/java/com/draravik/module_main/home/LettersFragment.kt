/*
 * Shows one sound group as a three-column grid and plays an item's audio when it is tapped.
 * newInstance stores the group key in the arguments, and initParams copies it into type.
 * lazyLoadData maps type to a bundled JSON file, parses the file with Gson into LetterList and
 * hands its list to the adapter. A tap marks the item as selected in the adapter and passes its
 * audioUrl to the one AudioManager this fragment keeps.
 */
package com.draravik.module_main.home

import android.os.Bundle
import android.view.View
import com.draravik.lib_base.ext.getDp
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.lib_base.utils.AudioManager
import com.draravik.lib_base.view.GridSpacingItemDecoration
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.module_main.adapter.LetterListAdapter
import com.draravik.module_main.bean.LetterList
import com.draravik.module_main.bean.LetterModel
import com.draravik.module_main.databinding.FragmentLettterBinding
import com.draravik.module_main.utils.JsonUtil
import com.google.gson.Gson
import com.socks.library.KLog

//发音表：元音/清辅音/浊辅音/复合辅音
class LettersFragment : BaseFragment<EmptyViewModel, FragmentLettterBinding>() {
    /**
     * Holds one of the four keys declared below; initParams replaces it with the key from the
     * arguments.
     */
    var type = YUAN_YIN

    var jsonName = ""

    companion object {

        private const val LETTER_TYPE = "letter_type"

        const val YUAN_YIN = "yuan_yin"//元音
        const val QING_FU = "qing_fu"//清辅音
        const val ZHUO_FU = "zhuo_fu"//浊辅音
        const val FU_HE_FU = "fu_he_fu"//复合辅音

        @JvmStatic
        fun newInstance(type:String) = LettersFragment().apply {
            val bundle = Bundle().apply {
                putString(LETTER_TYPE, type)
            }
            arguments = bundle
        }
    }

    val mAdpter: LetterListAdapter by lazy {
        LetterListAdapter()
    }

    val audioManager: AudioManager by lazy {
        AudioManager()
    }

    override fun initParams() {
        // If the arguments exist but lack the key, type takes the default given here, which
        // matches no branch in lazyLoadData.
        arguments?.let {
            type = it.getString(LETTER_TYPE, "")
        }
    }

    override fun getViewBinding(): FragmentLettterBinding {
        return FragmentLettterBinding.inflate(layoutInflater)
    }

    override fun lazyLoadData() {
        // lazyLoadData relies on initParams having set type first; a type matching no branch
        // leaves jsonName at its initial value for the read below.
        when(type){
            YUAN_YIN -> jsonName = "yuanlist.json"
            QING_FU -> jsonName = "fuyinlist.json"
            ZHUO_FU -> jsonName = "zhuofy.json"
            FU_HE_FU -> jsonName = "fuhe.json"
        }
        val json : String = JsonUtil.getJson(requireContext(),jsonName)
        KLog.d("字母表","读取的数据"+json)
        val bean  = Gson().fromJson(json, LetterList::class.java)
        mAdpter.setList(bean.list)
    }

    override fun initView(view: View) {
        binding.letterRv.adapter = mAdpter
        val spanCount = 3
        val spacing = 4.getDp()
        val includeEdge = false
        // Lays out three columns with 4 dp gaps between cells and no spacing on the outer edges.
        binding.letterRv.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge))
    }

    override fun initClick() {
        mAdpter.setOnItemClickListener { adapter, view, position ->
            mAdpter.setSelectedItem(position)
            // Reads the item from the adapter passed to the listener and casts it to LetterModel;
            // an item of any other type would throw ClassCastException here.
            val model: LetterModel = adapter.getItem(position) as LetterModel
            audioManager.playNativeAudio(requireContext(),model.audioUrl,null)
        }
    }
}
