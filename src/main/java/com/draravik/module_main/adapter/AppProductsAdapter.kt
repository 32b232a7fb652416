/*
 * List adapter showing one image per product item.
 */
package com.draravik.module_main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.module_main.R
import com.draravik.module_main.bean.AppProductsModel

class AppProductsAdapter : BaseQuickAdapter<AppProductsModel, BaseViewHolder>(R.layout.item_app_products) {
    override fun convert(holder: BaseViewHolder, item: AppProductsModel) {
        // imgUrl goes to setImageResource, so it holds a drawable resource id, not an address.
        holder.setImageResource(R.id.img, item.imgUrl)
    }
}
