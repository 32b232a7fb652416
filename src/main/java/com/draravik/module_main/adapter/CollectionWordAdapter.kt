/*
 * Lists source text with its translation and colours the source line of the selected row.
 */
package com.draravik.module_main.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel

class CollectionWordAdapter : BaseQuickAdapter<ReaderModel, BaseViewHolder>(R.layout.item_translate_layout) {
    /**
     * Stays -1 until setSelectedItem is called.
     */
    private var mPosition = -1
    fun setSelectedItem(position: Int) {
        mPosition = position
        // A full rebind also resets the colour of the row that was selected before.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ReaderModel) {
        holder.setText(R.id.tvSrc, item.audioText)
        holder.setText(R.id.tvDst, item.audioTranslationText)
        // Only tvSrc changes colour: #38D8B1 for the selected row and #777777 for the rest.
        holder.setTextColor(
            R.id.tvSrc, if (mPosition == holder.layoutPosition) {
                Color.parseColor("#38D8B1")
            } else {
                Color.parseColor("#777777")
            }
        )
    }
}
