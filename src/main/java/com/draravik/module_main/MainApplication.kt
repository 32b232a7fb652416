package com.draravik.module_main

import com.draravik.lib_base.application.BaseApplication

/**
 * App-level base of AppApplication. BaseApplication already sets up the context, stores, LoadSir
 * and the activity stack; the app's code needs nothing more at start.
 */
open class MainApplication : BaseApplication()
