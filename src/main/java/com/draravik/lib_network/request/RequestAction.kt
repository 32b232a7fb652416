/*
 * Holds one suspending call, set through api(block); a later block replaces the earlier one.
 */
package com.draravik.lib_network.request

open class RequestAction<ResponseType> {
    var api: (suspend () -> ResponseType)? = null
    fun api(block: suspend () -> ResponseType) {
        this.api = block
    }
}
