/*
 * Renders label chips for a plan picker and highlights one chosen position with a filled
 * background and white text, while the rest stay grey. The choice lives only in the adapter and is
 * set through setSelectedItem.
 */
package com.draravik.module_main.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.module_main.R
import com.draravik.module_main.bean.LabelModel

class LearnPlanAdapter : BaseQuickAdapter<LabelModel, BaseViewHolder>(R.layout.item_learn_plan) {

    /**
     * -1 matches no position, so nothing is highlighted until setSelectedItem is called.
     */
    private var mPosition: Int = -1

    fun setSelectedItem(position: Int) {
        mPosition = position
        // Rebinds every row, because the row that was highlighted before must also be redrawn in
        // the normal style.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: LabelModel) {
        val tvDes = holder.getView<TextView>(R.id.tvDes)
        tvDes.text = item.dictLabel

        if (mPosition == holder.position) {
            tvDes.setBackgroundResource(R.drawable.shape_plan_selected)
            tvDes.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            tvDes.setBackgroundResource(R.drawable.shape_plan_normal)
            tvDes.setTextColor(Color.parseColor("#FF777777"))
        }
    }
}
