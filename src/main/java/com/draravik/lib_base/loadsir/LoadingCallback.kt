/*
 * LoadSir state page drawn from the base_layout_loading layout.
 */
package com.draravik.lib_base.loadsir

import com.draravik.lib_base.R
import com.kingja.loadsir.callback.Callback

class LoadingCallback : Callback() {
    override fun onCreateView(): Int = R.layout.base_layout_loading
}
