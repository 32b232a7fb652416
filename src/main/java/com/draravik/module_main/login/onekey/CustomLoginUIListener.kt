/*
 * Callbacks from the quick-login page: close it, or switch to another way to log in.
 */
package com.draravik.module_main.login.onekey

interface CustomLoginUIListener {
    fun onClosed()

    //其它登录
    fun otherLogin()
}
