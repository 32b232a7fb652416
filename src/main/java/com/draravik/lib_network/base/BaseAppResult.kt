package com.draravik.lib_network.base

abstract class BaseAppResult<T>{
    abstract fun isResultSuccess(): Boolean
    abstract fun getResultMessage(): String
    abstract fun getResultData(): T?
    abstract fun getErrCode(): String
}
