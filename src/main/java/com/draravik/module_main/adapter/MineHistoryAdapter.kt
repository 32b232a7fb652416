/*
 * Shows each history course as its cover image alone, with 10 dp rounded corners. No text is bound
 * and no state is kept.
 */
package com.draravik.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.lib_base.ext.dp
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.bean.CourseListModel

class MineHistoryAdapter : BaseQuickAdapter<CourseListModel, BaseViewHolder>(R.layout.item_mine_history) {

    override fun convert(holder: BaseViewHolder, item: CourseListModel) {
        holder.getView<ImageView>(R.id.img).load(item.courseCover, roundRadius = 10.dp)
    }
}
