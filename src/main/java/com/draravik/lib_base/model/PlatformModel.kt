package com.draravik.lib_base.model

/**
 * All fields start null until set; title and icon hold Int values.
 */
class PlatformModel {
    var plat: String? = null //平台
    var title: Int? = null   //标题
    var icon: Int? = null    //图标
}
