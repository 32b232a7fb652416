package com.draravik.module_main.widget.player

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.draravik.lib_base.ext.load
import com.draravik.module_main.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * Detail-page player on layout_detail_video_player, with a cover image shown until playback.
 */
class SampleCoverVideo : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.layout_detail_video_player
    }

    /**
     * Loads url into the cover; res stands in while loading and on failure.
     */
    fun loadCoverImage(url: String?, res: Int) {
        findViewById<ImageView>(R.id.thumbImage).load(url, placeholder = res, error = res)
    }
}
