/*
 * Holds mutable page and userName strings, both nullable and defaulting to empty.
 */
package com.draravik.module_main.bean

data class WxConfigModel (
        var page:String?="",
        var userName:String?=""
)
