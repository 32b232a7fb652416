/*
 * Groups user profile fields as mutable nullable Strings, each defaulting to empty, so any subset
 * can be passed.
 */
package com.draravik.module_main.bean

data class UpdateUser (
    var userId: String? = "",
    var nickname: String? = "",
    var profileUrl: String? = "",
    var birthday: String? = "",
    var sex: String? = "",
    var userCustomized: String? = ""
)
