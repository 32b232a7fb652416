package com.draravik.lib_base.ext

/**
 * Callback for initScrollIndicator, receiving the index of the tapped title.
 */
interface MagicIndicatorScrollListener {

    fun selected(position: Int)
}
