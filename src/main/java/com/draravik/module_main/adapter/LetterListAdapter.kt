/*
 * Lists LetterModel names and colours the name at the selected position green and every other name
 * black. setSelectedItem stores that position and rebinds the whole list so the old highlight is
 * cleared.
 */
package com.draravik.module_main.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.module_main.R
import com.draravik.module_main.bean.LetterModel

class LetterListAdapter : BaseQuickAdapter<LetterModel, BaseViewHolder>(R.layout.item_letter_list) {
    /**
     * Starts at -1, so no row is highlighted at first.
     */
    private var mPosition: Int = -1
    fun setSelectedItem(position: Int) {
        mPosition = position;
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: LetterModel) {
        holder.setText(R.id.tvName, item.name)
        holder.setTextColor(
            R.id.tvName, if (mPosition == holder.position) {
                Color.parseColor("#FF3AD9B4")
            } else {
                Color.parseColor("#FF000000")
            }
        )
    }
}
