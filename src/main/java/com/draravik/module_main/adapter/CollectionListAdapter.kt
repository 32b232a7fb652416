/*
 * Adapter for saved articles: each row shows a rounded cover, tag, name and title.
 */
package com.draravik.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.lib_base.ext.dp
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel

class CollectionListAdapter : BaseQuickAdapter<ReaderModel, BaseViewHolder>(R.layout.item_collection_article) {
    override fun convert(holder: BaseViewHolder, item: ReaderModel) {
        // 6.dp converts through SizeUtils.dp2px, so the corner radius is in pixels at the device
        // density.
        holder.getView<ImageView>(R.id.img).load(item.bookPic, roundRadius = 6.dp)
        holder.setText(R.id.tvFlag, item.bookTag)
        holder.setText(R.id.tvTitle, item.bookName)
        holder.setText(R.id.tvDes, item.bookTitle)
    }
}
