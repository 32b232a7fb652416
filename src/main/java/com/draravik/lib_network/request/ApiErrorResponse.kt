/*
 * Holds the AppException of a failed request as one ApiResponse case.
 */
package com.draravik.lib_network.request

data class ApiErrorResponse<T>(val exception: AppException) : ApiResponse<T>()
