/*
 * Fills each course row with three things: the cover image with corners rounded by 10 dp, the
 * course name and its introduction. The adapter keeps no state and only copies model fields into
 * the row's views.
 */
package com.draravik.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.lib_base.ext.dp
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.bean.CourseListModel

class ExperienceAdapter : BaseQuickAdapter<CourseListModel, BaseViewHolder>(R.layout.item_exprice_layout) {

    override fun convert(holder: BaseViewHolder, item: CourseListModel) {
        holder.getView<ImageView>(R.id.img).load(item.courseCover, roundRadius = 10.dp)
        holder.setText(R.id.tvName, item.courseName)
        holder.setText(R.id.tvDes, item.courseIntroduce)
    }
}
