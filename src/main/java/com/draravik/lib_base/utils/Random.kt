/*
 * Builds a string of count characters, each drawn independently from lowercase letters, digits and
 * uppercase letters; zero or a negative count gives "".
 */
package com.draravik.lib_base.utils

//随机生成 n 个大小写字母加数字
fun randomChar(count: Int): String {
    val charLists = mutableListOf<Char>()
    "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".forEach {
        charLists.add(it)
    }
    val stringBuilder = StringBuilder()
    for (i in 1..count) {
        stringBuilder.append(charLists.random())
    }
    return stringBuilder.toString()
}
