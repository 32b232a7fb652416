/*
 * Adds no members of its own beyond what BaseViewModel provides.
 */
package com.draravik.module_main.course

import android.app.Application
import com.draravik.lib_base.viewmodel.BaseViewModel

class CourseViewModel(application: Application) : BaseViewModel(application) {
}
