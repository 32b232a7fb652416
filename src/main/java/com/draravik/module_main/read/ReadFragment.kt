/*
 * Shows three three-column grids of ReaderModel items, each filled by its own LiveData from
 * ReadViewModel. getData fires the three view-model requests together, both on the first lazy load
 * and on pull-to-refresh. Only the wordData observer finishes the refresh indicator. The "all"
 * links open ReadListActivity with a title and a type code. Every item tap passes through
 * checkToLogin before opening ExampleActivity or ArticleActivity.
 */
package com.draravik.module_main.read

import android.view.View
import com.draravik.aieducation.utils.checkToLogin
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.dp
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.lib_base.view.GridSpacingItemDecoration
import com.draravik.module_main.adapter.ReadAdapter
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.databinding.FragmentReadBinding
import com.draravik.module_main.read.viewmodel.ReadViewModel
import com.draravik.module_main.read.word.ExampleActivity

class ReadFragment : BaseFragment<ReadViewModel, FragmentReadBinding>() {

    val wordAdapter by lazy {
        ReadAdapter()
    }

    val jZAdapter by lazy {
        ReadAdapter()
    }
    val voiceAdapter by lazy {
        ReadAdapter()
    }

    override fun getViewBinding(): FragmentReadBinding {
        return FragmentReadBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        binding.wordRv.adapter = wordAdapter
        binding.wordRv.addItemDecoration(GridSpacingItemDecoration(3, 11.dp, false))

        binding.JZRv.adapter = jZAdapter
        binding.JZRv.addItemDecoration(GridSpacingItemDecoration(3, 11.dp, false))

        binding.voiceRv.adapter = voiceAdapter
        binding.voiceRv.addItemDecoration(GridSpacingItemDecoration(3, 11.dp, false))
    }

    override fun initClick() {
        binding.tvWordAll.click {
            // The type codes match ReadListActivity's click routing: "1" and "2" open
            // ExampleActivity, and "3" opens ArticleActivity.
            ReadListActivity.start(requireContext(), "单词", "1")
        }
        binding.tvJZAll.click {
            ReadListActivity.start(requireContext(), "300句闯德国", "2")
        }
        binding.tvTLAll.click {
            ReadListActivity.start(requireContext(), "听力磨耳朵", "3")
        }

        // The word and jZ grids share toWordDetail, while the voice grid opens ArticleActivity;
        // both routes are wrapped in checkToLogin.
        wordAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as ReaderModel
            toWordDetail(data)
        }
        jZAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as ReaderModel
            toWordDetail(data)
        }

        voiceAdapter.setOnItemClickListener { adapter, view, position ->
            checkToLogin(requireActivity()) {
                val data = adapter.getItem(position) as ReaderModel
                ArticleActivity.start(data)
            }
        }
    }

    private fun toWordDetail(data:ReaderModel) {
        checkToLogin(requireActivity()) {
            ExampleActivity.start(requireContext(), data)
        }
    }

    override fun initViewObservable() {
        binding.refresh.setOnRefreshListener { getData() }
        mViewModel.wordData.observe(this) {
            // A null list keeps the previous items, but finishRefresh still runs, so the
            // pull-to-refresh spinner stops either way.
            if (it != null) {
                wordAdapter.setList(it)
            }
            binding.refresh.finishRefresh()
        }
        mViewModel.JZData.observe(this) {
            jZAdapter.setList(it)
        }
        mViewModel.voiceData.observe(this) {
            voiceAdapter.setList(it)
        }
    }

    /**
     * The first load uses the same three requests as pull-to-refresh.
     */
    override fun lazyLoadData() {
        getData()
    }

    private fun getData() {
        mViewModel.getWordBook()
        mViewModel.getJZBook()
        mViewModel.getVoiceBook()
    }
}
