/*
 * Shows each TempModel as a single image loaded from picUrl, with no rounding and no other fields.
 * The adapter has no state of its own.
 */
package com.draravik.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.bean.TempModel

class LearnMoreAdapter : BaseQuickAdapter<TempModel, BaseViewHolder>(R.layout.item_learn_more_layout) {
    override fun convert(holder: BaseViewHolder, item: TempModel) {
        holder.getView<ImageView>(R.id.img).load(item.picUrl)
    }
}
