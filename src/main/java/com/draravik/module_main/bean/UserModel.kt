/*
 * Wraps one nullable UserInfo, which has no default and must be passed.
 */
package com.draravik.module_main.bean

data class UserModel (
        val userInfo: UserInfo?
)
