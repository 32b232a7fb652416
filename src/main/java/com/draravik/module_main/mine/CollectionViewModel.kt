/*
 * Declares a CollectionViewModel that adds no members to BaseViewModel.
 */
package com.draravik.module_main.mine

import android.app.Application
import com.draravik.lib_base.viewmodel.BaseViewModel

class CollectionViewModel(application: Application) : BaseViewModel(application) {
}
