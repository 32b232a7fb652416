/*
 * Carries the body of a request that returned data, as one ApiResponse case.
 */
package com.draravik.lib_network.request

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
