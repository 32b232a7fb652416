/*
 * Names the four stages a request reports through ResultData's status field.
 */
package com.draravik.lib_network.request

enum class RequestStatus {
    START,
    SUCCESS,
    COMPLETE,
    ERROR,
}
