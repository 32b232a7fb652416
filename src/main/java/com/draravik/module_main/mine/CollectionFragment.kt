/*
 * Lists the current user's collected items of one type, taken from the page_type argument. Words
 * and sentences share one adapter where a tap plays the item's audio. Articles use another adapter
 * where a tap opens ArticleActivity. bookType chooses which adapter is attached and filled; any
 * other value attaches none. Audio playback is paused and released with the fragment lifecycle.
 */
package com.draravik.module_main.mine

import android.os.Bundle
import android.view.View
import com.draravik.aieducation.utils.getUserId
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.lib_base.utils.AudioManager
import com.draravik.module_main.adapter.CollectionListAdapter
import com.draravik.module_main.adapter.CollectionWordAdapter
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.databinding.FragmentCollectionBinding
import com.draravik.module_main.mine.viewmodel.CollectionViewModel
import com.draravik.module_main.read.ArticleActivity

/**
 * 收藏页面
 */
class CollectionFragment :
    BaseFragment<CollectionViewModel, FragmentCollectionBinding>() {
    override fun getViewBinding(): FragmentCollectionBinding =
        FragmentCollectionBinding.inflate(layoutInflater)

    /**
     * Lazy, so no player is created until the first audio tap or lifecycle call.
     */
    private val audioManager: AudioManager by lazy { AudioManager() }

    private val articleAdapter: CollectionListAdapter by lazy { CollectionListAdapter() }

    private val worldAdapter: CollectionWordAdapter by lazy { CollectionWordAdapter() }

    //传入的参数
    var bookType: String = ""

    override fun initView(view: View) {
        when (bookType) {
            WORD, SENTENCE -> binding.mRv.adapter = worldAdapter
            ARTICLE -> binding.mRv.adapter = articleAdapter
        }
    }

    override fun initParams() {
        // With no arguments bookType stays empty, and no adapter is ever attached or filled.
        arguments?.let { bookType = it.getString(PAGE_TYPE, "") }
    }

    override fun reloadData() {
        mViewModel.getCollection(getUserId(), bookType)
    }

    override fun initViewObservable() {
        mViewModel.collectionList.observe(this, {
            when (bookType) {
                // This is an unchecked cast of the observed list to MutableList<ReaderModel>.
                WORD, SENTENCE -> worldAdapter.setNewInstance(it as MutableList<ReaderModel>)
                ARTICLE -> articleAdapter.setNewInstance(it as MutableList<ReaderModel>)
            }
        })
    }

    override fun initClick() {
        worldAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as ReaderModel
            // Marks the tapped row on the adapter, then plays its audio. A null audioUrl is passed
            // on as an empty string.
            worldAdapter.setSelectedItem(position)
            audioManager.playNetAudio(model.audioUrl ?: "", null)
        }
        articleAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position) as ReaderModel
            toDetail(model)
        }
    }

    /**
     * Only the ARTICLE type opens a detail page; other types do nothing.
     */
    private fun toDetail(readerModel: ReaderModel) {
        when (bookType) {
            ARTICLE -> ArticleActivity.start(readerModel)
        }
    }

    companion object {
        private const val PAGE_TYPE = "page_type"
        // 收藏列表类型
        const val WORD = "1"
        const val SENTENCE = "2"
        const val ARTICLE = "3"

        /**
         * Stores the type in the arguments Bundle, which Android restores when the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(type: String): CollectionFragment =
            CollectionFragment().apply {
                arguments = Bundle().apply {
                    putString(PAGE_TYPE, type)
                }
            }
    }

    override fun onDestroy() {
        audioManager.release()
        super.onDestroy()
    }

    /**
     * Pauses playback whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        audioManager.onPause()
        super.onPause()
    }
}
