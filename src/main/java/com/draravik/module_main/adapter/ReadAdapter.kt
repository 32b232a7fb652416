/*
 * Binds each ReaderModel to a cover image loaded from bookCover and the book name. Nothing is
 * rounded and the adapter keeps no state.
 */
package com.draravik.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel

class ReadAdapter : BaseQuickAdapter<ReaderModel, BaseViewHolder>(R.layout.item_read) {
    override fun convert(holder: BaseViewHolder, item: ReaderModel) {
        holder.getView<ImageView>(R.id.img).load(item.bookCover)
        holder.setText(R.id.tvName, item.bookName)
    }
}
