/*
 * Lists BookDetailModel words with a 1-based number, the word and its translation, and a star icon
 * driven by each item's collection flag. One selected row, held in mPosition, is tinted green in
 * both its number and its word. setSelectedItem rebinds every row, while setCollection changes one
 * item's flag in the shared data and redraws only that row.
 */
package com.draravik.module_main.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.module_main.R
import com.draravik.module_main.bean.BookDetailModel

class WordDetailListAdapter : BaseQuickAdapter<BookDetailModel, BaseViewHolder>(R.layout.item_word_detail) {
    private var mPosition = -1
    fun setSelectedItem(position: Int) {
        mPosition = position
        notifyDataSetChanged()
    }
    /**
     * There is no -1 guard here, so any position outside data throws.
     */
    fun setCollection(position: Int, collected: Boolean = true) {
        data[position].collection = collected
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: BookDetailModel) {
        // Position 0 shows "1", position 4 shows "5".
        holder.setText(R.id.tvNum, "${holder.position + 1}")
        holder.setText(R.id.tvSrc, item.audioText)
        holder.setText(R.id.tvDst, item.audioTranslationText)
        val ivStart = holder.getView<ImageView>(R.id.ivStart)
        if (item.collection==true) {
            ivStart.setBackgroundResource(R.mipmap.ic_start_selected)
        } else {
            ivStart.setBackgroundResource(R.mipmap.ic_start_normal)
        }

        // The selected row tints both the word and the number, using the same two colours in both
        // calls.
        holder.setTextColor(
            R.id.tvSrc, if (mPosition == holder.position) {
                Color.parseColor("#38D8B1")
            } else {
                Color.parseColor("#777777")
            }
        )

        holder.setTextColor(
            R.id.tvNum, if (mPosition == holder.position) {
                Color.parseColor("#38D8B1")
            } else {
                Color.parseColor("#777777")
            }
        )
    }
}
