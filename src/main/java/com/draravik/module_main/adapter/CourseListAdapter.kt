/*
 * Quick adapter binding each CourseListModel to its row layout.
 */
package com.draravik.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.lib_base.ext.dp
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.bean.CourseListModel

/**
 * Course tab list: cover, name and introduction; the "learn" label is part of the layout.
 */
class CourseListAdapter : BaseQuickAdapter<CourseListModel, BaseViewHolder>(R.layout.item_course_layout) {

    override fun convert(holder: BaseViewHolder, item: CourseListModel) {
        // A 10dp corner radius, rounder than the 6dp article covers.
        holder.getView<ImageView>(R.id.img).load(item.courseCover, roundRadius = 10.dp)
        holder.setText(R.id.tvName, item.courseName)
        // courseIntroduce fills tvDes; the layout's own label is left untouched.
        holder.setText(R.id.tvDes, item.courseIntroduce)
    }
}
