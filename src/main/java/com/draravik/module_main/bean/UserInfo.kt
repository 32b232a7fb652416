/*
 * Holds a user's profile as nullable strings, each defaulting to empty, so an instance can be
 * built with no arguments.
 */
package com.draravik.module_main.bean

data class UserInfo (
    val birthday:String?="",
    val city:String?="",
    val idfa:String?="",
    val nickname:String?="",
    val phone:String?="",
    val profileUrl:String?="",
    val register_time:String?="",
    val sex:String?="",
    val update_time:String?="",
    val userCustomized:String?="",
    val userId:String?="",
    val valid:String?=""
)
