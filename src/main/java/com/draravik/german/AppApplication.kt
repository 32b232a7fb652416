/*
 * Application entry point that only runs MainApplication's startup.
 */
package com.draravik.german

import com.draravik.module_main.MainApplication

class AppApplication : MainApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
