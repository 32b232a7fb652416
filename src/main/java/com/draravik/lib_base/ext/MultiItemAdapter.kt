/*
 * A RecyclerView adapter is built from a map of item type to a layout id and a bind lambda. The
 * constructor registers each layout with the base adapter and keeps each lambda. convert then
 * looks up the lambda by the item's itemType.
 */
package com.draravik.lib_base.ext

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MultiItemAdapter<ITEM : MultiItemEntity>(
        converters: Map<Int, Pair<Int, (BaseViewHolder, ITEM) -> Unit>>, list: MutableList<ITEM>) :
    BaseMultiItemQuickAdapter<ITEM, BaseViewHolder>(list) {

    private val map = mutableMapOf<Int, (BaseViewHolder, ITEM) -> Unit>()

    init {
        converters.forEach {
            addItemType(it.key, it.value.first)
            map[it.key] = it.value.second
        }
    }

    override fun convert(helper: BaseViewHolder, item: ITEM) {
        // An itemType with no entry in converters is bound by nothing, since the lookup returns
        // null.
        map[item.itemType]?.invoke(helper, item)
    }
}
