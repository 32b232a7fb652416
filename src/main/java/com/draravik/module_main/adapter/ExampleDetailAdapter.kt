/*
 * Binds BookDetailModel rows into a list of example entries, each showing the source text, its
 * translation and an example sentence, plus collect and play icons. The icons come from each
 * item's collection and playing flags, which playAudio and setCollection write into the shared
 * data list before redrawing just that row.
 */
package com.draravik.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.draravik.module_main.R
import com.draravik.module_main.bean.BookDetailModel

class ExampleDetailAdapter :
    BaseQuickAdapter<BookDetailModel, BaseViewHolder>(R.layout.item_example_detail) {

    private var playingIndex = -1
    /**
     * An index outside data throws. Only this row is rebound, so another row still marked playing
     * keeps its playing icon until it gets its own call with playIng false.
     */
    fun playAudio(index: Int, playIng: Boolean = false) {
        playingIndex = index
        data[index].playing = playIng
        notifyItemChanged(index)
    }

    fun setCollection(position: Int, collected: Boolean = true) {
        // -1 stands for no row and makes the call a no-op. Other out-of-range positions are not
        // checked.
        if (position == -1) return
        data[position].collection = collected
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: BookDetailModel) {
        holder.setText(R.id.tvSrc, item.audioText)
        holder.setText(R.id.tvDst, item.audioTranslationText)
        holder.setText(R.id.tvSentence, item.audioExampleSentence)

        val tvTemp = holder.getView<TextView>(R.id.tvTemp)
        // Reads back the text just bound to tvSentence. After trimming, a sentence of only spaces
        // counts as blank and hides tvTemp.
        val audioExampleSentence =
            holder.getView<TextView>(R.id.tvSentence).text.toString().trim()
        tvTemp.visibility = if (audioExampleSentence.isNotBlank()) View.VISIBLE else View.GONE

        val ivCollects = holder.getView<ImageView>(R.id.ivCollect)
        // A null flag counts as not collected, and the same holds for playing below.
        if (item.collection==true) {
            ivCollects.setBackgroundResource(R.mipmap.ic_word_collected)
        } else {
            ivCollects.setBackgroundResource(R.mipmap.ic_word_uncollected)
        }

        val ivPlays = holder.getView<ImageView>(R.id.ivPlay)
        if (item.playing == true) {
            ivPlays.setImageResource(R.mipmap.ic_word_playing)
        } else {
            ivPlays.setImageResource(R.mipmap.ic_word_noplayed)
        }
    }
}
