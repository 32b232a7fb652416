/*
 * Wraps a request's stage with its data, cache flag, error and tag, with one companion factory per
 * stage.
 */
package com.draravik.lib_network.request

/**
 * No factory sets tag, so only the constructor or copy can give it.
 */
data class ResultData<T>(val requestStatus: RequestStatus, val data: T?, val isCache: Boolean = false, val error: AppException? = null, val tag: Any? = null) {
    companion object {
        fun <T> start(): ResultData<T> {
            return ResultData(requestStatus = RequestStatus.START, data = null)
        }

        fun <T> success(data: T?, isCache: Boolean = false): ResultData<T> {
            return ResultData(requestStatus = RequestStatus.SUCCESS, data = data, isCache = isCache)
        }

        fun <T> complete(data: T?): ResultData<T> {
            return ResultData(requestStatus = RequestStatus.COMPLETE, data = data)
        }

        /**
         * Data stays null and isCache false; only success sets isCache.
         */
        fun <T> error(error: AppException): ResultData<T> {
            return ResultData(requestStatus = RequestStatus.ERROR, data = null, error = error)
        }
    }
}
