/*
 * Fills each reading-list row with a picture from bookPic rounded by 6 dp, plus the book's tag,
 * name and title text. The adapter has no state, so every row depends only on its item.
 */
package com.draravik.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.lib_base.ext.dp
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel

class ReadListAdapter : BaseQuickAdapter<ReaderModel, BaseViewHolder>(R.layout.item_read_list) {
    override fun convert(holder: BaseViewHolder, item: ReaderModel) {
        holder.getView<ImageView>(R.id.img).load(item.bookPic, roundRadius = 6.dp)
        holder.setText(R.id.tvFlag, item.bookTag)
        holder.setText(R.id.tvTitle, item.bookName)
        holder.setText(R.id.tvDes, item.bookTitle)
    }
}
