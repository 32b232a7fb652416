/*
 * Translates typed text between Chinese and German and keeps a list of past translations. Closing
 * the soft keyboard sends the input through the view model. The result observer joins the returned
 * pieces, shows them and stores a history record, and that insert in turn reloads the history
 * list. Two integer flags, translateMode and showContent, hold the screen state, and each toggle
 * flips its flag and then applies it to the views.
 */
package com.draravik.module_main.translate

import android.view.View
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.ext.getStr
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.lib_base.utils.SoftKeyBoardListener
import com.draravik.module_main.adapter.TranslateHistoryAdapter
import com.draravik.module_main.databinding.FragmentTranslateBinding
import com.draravik.module_main.db.TranslateHistory

class TranslateFragment : BaseFragment<TranslateViewModel, FragmentTranslateBinding>() {

    /**
     * The last text sent for translation; it is compared on keyboard hide to skip repeats and
     * becomes the source of each stored history entry.
     */
    var query: String = ""
    var temp: String = ""
    var fromLg: String = "zh"
    var toLg: String = "de"
    /**
     * fromLg and toLg are derived from this mode only inside switchTranslateType, so any change
     * here must be followed by that call.
     */
    var translateMode = zh_de
    var showContent = SHOW_RESULT
    /**
     * One buffer reused for every result; it is cleared before each join.
     */
    val sb by lazy { StringBuilder() }
    private val historyAdapter by lazy { TranslateHistoryAdapter() }
    val historyList: MutableList<TranslateHistory> = mutableListOf()

    companion object {
        const val zh_de = 1
        const val de_zh = 2
        const val SHOW_HISTORY = 3
        const val SHOW_RESULT = 4
    }

    override fun getViewBinding(): FragmentTranslateBinding =
        FragmentTranslateBinding.inflate(layoutInflater)

    override fun initView(view: View) {
        // Applies the starting zh_de mode so the labels match fromLg and toLg before any click.
        switchTranslateType()
        binding.historyRv.adapter = historyAdapter
        binding.tvResult.setTextIsSelectable(true)
    }

    override fun reloadData() {
        mViewModel.getHistory(requireContext())
    }

    override fun initClick() {
        with(binding) {
            llSwitch.click {
                when (translateMode) {
                    zh_de -> {
                        translateMode = de_zh
                    }
                    de_zh -> {
                        translateMode = zh_de
                    }
                }
                switchTranslateType()
            }
            tvHistory.click {
                // Both tabs call the same toggle, so tapping either one just flips the view.
                switchShowStatue()
            }
            tvTranslate.click {
                switchShowStatue()
            }
        }
    }

    private fun switchShowStatue() {
        when (showContent) {
            SHOW_HISTORY -> {
                showContent = SHOW_RESULT
            }
            SHOW_RESULT -> {
                showContent = SHOW_HISTORY
            }
        }
        switchShow()
    }

    override fun initViewObservable() {
        mViewModel.historyData.observe(this) {
            // An empty list is ignored, so the previous history stays on screen.
            if (it.isNotEmpty()) {
                historyList.clear()
                historyList.addAll(it)
                historyAdapter.setList(historyList)
            }
        }
        SoftKeyBoardListener.setListener(activity, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            // Translate the input once the keyboard closes, unless it is unchanged
            override fun keyBoardHide(height: Int) {
                temp = binding.etInput.getStr()
                // Unchanged text, including empty text twice, sends no request.
                if (query == temp) {
                    return
                } else {
                    query = temp
                    // Empty input still updates query, so clearing and retyping the same word
                    // translates it again.
                    if (query.isNotEmpty()) {
                        mViewModel.translate(query, fromLg, toLg)
                    }
                }
            }
        })
        mViewModel.translateResult.observe(this) {
            it?.let { data ->
                data.trans_result?.let { result ->
                    sb.clear()
                    // Pieces "Hallo" and "Welt" give "Hallo,Welt", with no comma after the last
                    // piece.
                    result.forEachIndexed { index, translateResultData ->
                        sb.append(translateResultData.dst)
                        if (index != result.size - 1) {
                            sb.append(",")
                        }
                    }
                    binding.tvResult.text = sb
                    // Every new result forces the result view, even if history was showing.
                    showContent = SHOW_RESULT
                    switchShow()
                    // src takes query as it stands when the result arrives.
                    val history = TranslateHistory(
                        src = query,
                        dst = sb.toString()
                    )
                    mViewModel.insertHistory(
                        requireContext(),
                        history
                    )
                }
            }
        }
        mViewModel.insertHistory.observe(this) {
            // Reloads after each insert so the new entry reaches the history observer.
            mViewModel.getHistory(requireContext())
        }
    }

    private fun switchTranslateType() {
        when (translateMode) {
            zh_de -> {
                binding.tvFrom.text = "中文"
                binding.tvTo.text = "德语"
                fromLg = "zh"
                toLg = "de"
            }
            de_zh -> {
                binding.tvFrom.text = "德语"
                binding.tvTo.text = "中文"
                fromLg = "de"
                toLg = "zh"
            }
        }
    }

    /**
     * Exactly one of the history list and the result scroll view is visible for either flag value.
     */
    fun switchShow() {
        when (showContent) {
            SHOW_HISTORY -> {
                binding.historyRv.visibility = View.VISIBLE
                binding.scrollViewResult.visibility = View.GONE
            }
            SHOW_RESULT -> {
                binding.historyRv.visibility = View.GONE
                binding.scrollViewResult.visibility = View.VISIBLE
            }
        }
    }
}
