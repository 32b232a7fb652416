/*
 * Holds an integer image value and a nullable package string, both defaulted.
 */
package com.draravik.module_main.bean

data class AppProductsModel(
    var imgUrl: Int,
    var packge: String? = ""
)
