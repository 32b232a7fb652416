/*
 * A concrete BaseViewModel that adds nothing, for screens needing only the base streams.
 */
package com.draravik.lib_base.viewmodel

import android.app.Application

class EmptyViewModel(application: Application) : BaseViewModel(application)
