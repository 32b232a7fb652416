/*
 * Adds signing parameters to outgoing OkHttp requests. For GET it appends app_id, a timestamp in
 * seconds, an optional token and an MD5 sign to the query; for form POSTs it rebuilds the form
 * body with the same fields. The sign is built by sorting the parameters by name, joining
 * name=value pairs with no separator, appending a secret and hashing with md5. The token sits in
 * the companion object, so setting it affects every instance and each later request. Requests to
 * the map host pass through untouched, as do other methods and non-form bodies.
 */
package com.draravik.lib_network.interceptor

import android.text.TextUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class CommonParamInterceptor :Interceptor{
    companion object{
         /**
          * Shared by all instances; while empty, no token parameter is added or signed.
          */
         var token=""
    }

     val REQUEST_METHOD_GET="GET"
     val REQUEST_METHOD_POST="POST"

    override fun intercept( chain: Interceptor.Chain): Response {
        var request= chain.request()
        // This is a substring match on the whole URL, not just the host, and it skips signing for
        // any method.
        if( request.url.toString( ).contains( "apis.map.qq.com" )){
            return chain.proceed( request )
        }
        if(REQUEST_METHOD_GET==request.method){
            request= addGetBaseParams(request)
        }else if(REQUEST_METHOD_POST==request.method){
            request= addPostBaseParams(request)
        }
        return chain.proceed( request )
    }

    private fun addGetBaseParams( request :Request ):Request {
      val host= request.url.host
        if(host.contains( "baidu" ))return request
        val appKey= request.url.queryParameter( "app_id" )
        // A request that already carries app_id is returned unchanged, so the parameters are not
        // added a second time.
        if(!TextUtils.isEmpty( appKey) )return request
        //验签
        var newHttpUrl = request.url.newBuilder()
            .addQueryParameter( "app_id","YOUR_APP_ID" )
            .addQueryParameter( "timestamp",( System.currentTimeMillis()/1000 ).toString() )
            .build()
        if(!TextUtils.isEmpty( token ))
            newHttpUrl = newHttpUrl.newBuilder()
                .addQueryParameter( "token", token )
                .build()
        // queryParameter returns null for a name given without a value, so those names are left
        // out of the sign. For a repeated name it returns only the first value.
        val params = newHttpUrl.queryParameterNames
        // 跳过没有值的参数
        val newParams = params.mapNotNull { name -> newHttpUrl.queryParameter( name )?.let { name to it } }.toMap().toSortedMap(
            Comparator { s2, s3 -> s2.compareTo( s3 ) }
        )
        // For a=1 and b=2 the signed text is a=1b=2 followed by the secret. The name order is
        // case-sensitive, so uppercase names sort before lowercase ones.
        var sign = ""
        newParams.forEach {
            sign += "${it.key}=${it.value}"
        }
         sign += "YOUR_SIGN_SECRET"
        newHttpUrl=newHttpUrl.newBuilder()
            .addQueryParameter( "sign" ,md5(sign))
            .build()

        return request.newBuilder()
            .url( newHttpUrl )
            .build()

    }
    /**
     * Only FormBody is re-signed; JSON or multipart bodies go through unchanged. Unlike GET, an
     * existing app_id is not checked, and one timestamp value goes into both the sign and the
     * body.
     */
    fun addPostBaseParams(request :Request):Request {
        if(request.body is FormBody){
            val oldBody=request.body as FormBody
            val formBodyBuilder =FormBody.Builder()
            val map=HashMap<String,String>()
            for(i in 0 until oldBody.size) {
                oldBody.value(i)  ?:continue
                formBodyBuilder.add(oldBody.name(i), oldBody.value(i))
                // The HashMap keeps the last value of a repeated name for the sign, while the new
                // body keeps every occurrence.
                map[oldBody.name(i)] = oldBody.value(i)
            }
            val timestamp = (System.currentTimeMillis()/1000).toString()
            map["app_id"] = "YOUR_APP_ID"
            map["timestamp"] = timestamp
            if(!TextUtils.isEmpty( token ))
                map["token"] = token
            val newParams = map.toSortedMap(
                Comparator { s2, s3 -> s2.compareTo( s3 ) }
            )
            var sign = ""
            newParams.forEach {
                sign += "${it.key}=${it.value}"
            }
            sign += "YOUR_SIGN_SECRET"
             // The added fields follow the original ones in the body; their order there does not
             // matter, because the sign was computed over sorted names.
             formBodyBuilder.add( "app_id","YOUR_APP_ID" )
                .add( "timestamp",timestamp )
                .add( "sign" ,md5(sign))
            if(!TextUtils.isEmpty( token ))
                formBodyBuilder.add( "token", token)
            val newFormBody =formBodyBuilder.build()
            return  request.newBuilder()
                .post(newFormBody)
                .build()
        }

        return request
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of text, or an empty string if
     * MD5 is unavailable.
     */
    fun  md5( text:  String) : String {
        try {
            // 生成一个MD5加密计算摘要
            val md = MessageDigest.getInstance("MD5")
            //计算md5函数
            md.update(text.toByteArray())
            //digest()返回16字节的md5 hash值
            val digest = md.digest()
            val hexString = StringBuffer()
            //16是表示转换为16进制数
            for (b in digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255 (ff) rather than a
                // sign-extended value; a one-digit result such as a gets a leading 0.
                val h = Integer.toHexString(0xff and b.toInt())
                if (h.length < 2) {
                    hexString.append("0")
                }
                hexString.append(h)
            }
            return hexString.toString()
        }
        catch (e : NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }



}
