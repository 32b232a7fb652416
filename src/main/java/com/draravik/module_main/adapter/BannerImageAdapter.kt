/*
 * Adapter for the banner library that inflates a view-binding holder for each page and forwards
 * taps.
 */
package com.draravik.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draravik.lib_base.ext.load
import com.draravik.module_main.bean.BannerModel
import com.draravik.module_main.databinding.ItemBannerBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner pages showing photoUrl; a tap reports the real position and its banner to bannerClick.
 */
class BannerImageAdapter(list: List<BannerModel>, bannerClick: BannerClick) :
    BannerAdapter<BannerModel, BannerImageAdapter.BannerHolder>(list) {

    init {
        // The library passes (data, position); the order is swapped to match BannerClick's
        // (position, banner).
        setOnBannerListener { data, position -> bannerClick.click(position, data) }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        // attachToParent is false because the RecyclerView adds the holder view itself.
        return BannerHolder(ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindView(holder: BannerHolder, data: BannerModel, position: Int, size: Int) {
        holder.binding.img.load(data.photoUrl)
    }

    /**
     * Keeps the binding so onBindView can reach its views without lookups.
     */
    class BannerHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

    interface BannerClick {
        fun click(position: Int, banner: BannerModel)
    }
}
