/*
 * Wraps a server reply's numeric code, payload and message, and treats only code 200 as success.
 */
package com.draravik.lib_network.base

import java.io.Serializable

data class AppResult<T>  ( val code :Int?=0  ,
    var data: T?  ,
    val msg :String? ,
    val errorCode:String?)  : BaseAppResult<T>(),Serializable{
    override fun isResultSuccess(): Boolean {
        return code!==null&&code==200
    }
    override fun getResultMessage(): String {
        return msg?:""
    }
    override fun getResultData(): T? {
        return data
    }

    override fun getErrCode(): String {
        // A null code gives the text "null"; for 200 the error code is empty.
        return  if(code==null||code!=200)code.toString()else ""
    }
}
