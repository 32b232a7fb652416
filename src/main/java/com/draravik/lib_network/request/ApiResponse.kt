/*
 * A sealed request result with three cases: success with a body, empty, or error. The factory
 * methods pick the case from their input.
 */
package com.draravik.lib_network.request

sealed class ApiResponse<T> {

    companion object {
        fun <T> create(error: AppException): ApiErrorResponse<T> {
            return ApiErrorResponse(error)
        }

        /**
         * A null body gives the empty case, so the success case always holds a non-null value.
         */
        fun <T> create(body: T?): ApiResponse<T> {
            return if (body == null) {
                ApiEmptyResponse()
            } else {
                ApiSuccessResponse(body)
            }
        }
    }
}
