/*
 * Shows each stored TranslateHistory record as a pair: the source text and the translated text.
 * Binding is a plain field-to-view copy.
 */
package com.draravik.module_main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.module_main.R
import com.draravik.module_main.db.TranslateHistory

class TranslateHistoryAdapter :
    BaseQuickAdapter<TranslateHistory, BaseViewHolder>(R.layout.item_translate_layout) {
    override fun convert(holder: BaseViewHolder, item: TranslateHistory) {
        holder.setText(R.id.tvSrc, item.src)
        holder.setText(R.id.tvDst, item.dst)
    }
}
