package com.draravik.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.lib_base.ext.dp
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.bean.CourseListModel

/**
 * Course card with cover, name and play count: recommendations under a course detail (and, in
 * another layout, the home culture grid).
 */
open class CourseDetailAdapter(layoutResId: Int = R.layout.item_course_detail) :
    BaseQuickAdapter<CourseListModel, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CourseListModel) {
        holder.getView<ImageView>(R.id.img).load(item.courseCover, roundRadius = 6.dp)
        holder.setText(R.id.tvTitle, item.courseName)
        holder.setText(R.id.tvLook, item.getFormatNum())
    }
}
