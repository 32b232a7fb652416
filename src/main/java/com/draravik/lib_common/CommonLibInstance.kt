/*
 * Holds the base HTTP URL that initCommonLib sets for shared use.
 */
package com.draravik.lib_common

object CommonLibInstance {

    var baseHttpUrl: String = ""

    fun initCommonLib(baseHttpUrl: String) {
        this.baseHttpUrl = baseHttpUrl
    }

}
