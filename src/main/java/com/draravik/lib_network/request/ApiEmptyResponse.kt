/*
 * Marks a request whose body was null, carrying neither data nor error.
 */
package com.draravik.lib_network.request

class ApiEmptyResponse<T> : ApiResponse<T>()
