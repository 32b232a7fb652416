/*
 * Three nullable photo strings (jump URL, type and image URL), each defaulting to empty.
 */
package com.draravik.module_main.bean

data class BannerModel(
    val photoJumpUrl: String?="",
    val photoType: String?="",
    val photoUrl: String?=""
)
