/*
 * Tests the OkHttp interceptors added to NewRetrofitHelper against an in-process HttpServer that
 * records the last query, body and lower-cased headers. Each test registers its interceptors
 * through api, and stop removes them, clears the token and stops the server, because the
 * interceptor list and the token live in shared objects. The checks cover common parameters with
 * their MD5 sign, the bearer token header, and body encryption together with decryption of the
 * reply.
 */
package com.draravik.lib_network.interceptor

import android.util.Base64
import com.draravik.lib_base.utils.putPreferencesString
import com.draravik.lib_base.utils.removePreferencesString
import com.draravik.lib_network.base.AppResult
import com.draravik.lib_network.request.NewRetrofitHelper
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest

/**
 * The calls reach the three paths the server treats differently: g carries a query, f a form body,
 * and j a JSON body that the server turns into the reply's data.
 */
interface SignedApi {
    @GET("g")
    suspend fun get(@Query("word") word: String): ResponseBody

    @FormUrlEncoded
    @POST("f")
    suspend fun form(@Field("word") word: String): ResponseBody

    @POST("j")
    suspend fun json(@Body body: Map<String, String>): AppResult<Map<String, String>>

    @POST("j")
    suspend fun any(@Body body: Any): AppResult<Any>
}

@RunWith(RobolectricTestRunner::class)
class InterceptorsTest {
    private var query = ""
    private var body = ""
    private var headers = mapOf<String, String>()

    /** Answers /j with the body it received as `data` (the encrypted text, when encrypted), anything else with "{}". */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Each request overwrites the recorded fields, so a test reads them right after its own
        // call.
        createContext("/") { ex ->
            query = ex.requestURI.rawQuery ?: ""
            body = String(ex.requestBody.readAllBytes())
            headers = ex.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
            // On /j with an admallkey header the body is quoted, so the ciphertext becomes a JSON
            // string in data. Plain /j echoes the JSON body as data, and every other path gets an
            // empty object.
            val data = if (ex.requestURI.path == "/j" && "admallkey" in headers) "\"$body\"" else if (ex.requestURI.path == "/j") body else "{}"
            val out = """{"code":200,"msg":"ok","data":$data,"errorCode":null}""".toByteArray()
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        start()
    }
    /**
     * The interceptors this test added, removed from the shared list in stop.
     */
    private val added = mutableListOf<Interceptor>()

    private fun api(vararg interceptors: Interceptor): SignedApi {
        added += interceptors
        // The interceptors are added to the shared list before getService is called for this base
        // URL.
        NewRetrofitHelper.interceptors += interceptors
        return NewRetrofitHelper.getService(SignedApi::class.java, "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stop() {
        NewRetrofitHelper.interceptors -= added.toSet()
        CommonParamInterceptor.token = ""
        server.stop(0)
    }

    /**
     * Splits a query or form string into a map, URL-decoding the values but not the keys.
     */
    private fun params(s: String) = s.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
    private fun md5(s: String) = String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(s.toByteArray())))
    /**
     * Rebuilds the sign: drop sign, sort by key, join as key=value with no separator, append the
     * fixed secret text, and take the MD5 as 32 lowercase hex digits. For example, app_id=A,
     * token=t and word=w give app_id=Atoken=tword=w plus the secret.
     */
    private fun signOf(p: Map<String, String>) = md5(p.filterKeys { it != "sign" }.toSortedMap().map { "${it.key}=${it.value}" }.joinToString("") + "YOUR_SIGN_SECRET")

    @Test
    fun commonParamsAndSignReachTheServer() = runBlocking {
        CommonParamInterceptor.token = "tk1"
        val api = api(CommonParamInterceptor())
        api.get("hallo")
        val get = params(query)
        // The GET query carries the word plus the app_id and token added by
        // CommonParamInterceptor, and its sign matches the recomputed one.
        assertEquals(listOf("hallo", "YOUR_APP_ID", "tk1"), listOf(get["word"], get["app_id"], get["token"]))
        assertEquals(signOf(get), get["sign"])
        // The same parameters and sign are added to a form body, and the umlaut survives form
        // encoding.
        api.form("tschüss")
        val form = params(body)
        assertEquals(listOf("tschüss", "YOUR_APP_ID", "tk1"), listOf(form["word"], form["app_id"], form["token"]))
        assertEquals(signOf(form), form["sign"])
    }

    @Test
    fun tokenHeaderIsSentOnlyWithAStoredToken() = runBlocking {
        val api = api(TokenHeaderInterceptor())
        api.get("a")
        // Without a stored key_token, no Authorization header is sent.
        assertNull(headers["authorization"])
        putPreferencesString("key_token", "abc")
        // try/finally removes the stored token even if the call throws, so no later test sees it.
        try {
            api.get("a")
        } finally {
            removePreferencesString("key_token")
        }
        assertEquals("Bearer abc", headers["authorization"])
    }

    @Test
    fun postBodyIsEncryptedAndEncryptedDataIsDecrypted() = runBlocking {
        val reply = api(EncryptInterceptor()).json(mapOf("word" to "hallo"))
        // The plain word is absent from the body, the decoded body is a whole number of 16-byte
        // blocks, and the admallkey header decodes to 256 bytes.
        assertFalse(body.contains("hallo"))
        assertEquals(0, Base64.decode(body, Base64.DEFAULT).size % 16)
        assertEquals(256, Base64.decode(headers["admallkey"], Base64.DEFAULT).size)
        // the server echoed the ciphertext as data: the interceptor opened it with its own key and iv
        assertEquals(mapOf("word" to "hallo"), reply.data)
        assertTrue(reply.isResultSuccess())
        // data that is no object comes back as it was sent
        assertEquals(listOf("a", "b"), api(EncryptInterceptor()).any(listOf("a", "b")).data)
        assertEquals("hallo", api(EncryptInterceptor()).any("hallo").data)
    }
}
