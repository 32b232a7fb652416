/*
 * Activity built on BaseActivity with EmptyViewModel that only supplies the inflated image gallery
 * layout binding.
 */
package com.draravik.lib_common.activity

import com.draravik.lib_base.activity.BaseActivity
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.lib_common.databinding.CommonActivityImageGalleryBinding

class ImageGalleryActivity : BaseActivity<EmptyViewModel, CommonActivityImageGalleryBinding>() {
    override fun getViewBinding() =  CommonActivityImageGalleryBinding.inflate(layoutInflater)

}
