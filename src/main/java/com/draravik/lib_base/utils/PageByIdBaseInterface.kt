/*
 * Requires implementors to supply a request id string through getRequestId.
 */
package com.draravik.lib_base.utils

interface PageByIdBaseInterface {

    fun getRequestId(): String

}
