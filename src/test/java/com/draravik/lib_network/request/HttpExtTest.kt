/*
 * Tests requestData and requestLiveData against a local HttpServer that answers /r/<name> from a
 * fixed table. request collects every ResultData handed to the block until COMPLETE arrives, so
 * the tests can check the sequence START, then SUCCESS or ERROR, then COMPLETE, and the codes
 * ExceptionHandle assigns. The held name blocks the server thread on a latch to keep a request in
 * flight while a scope is cancelled, and stop opens the latch before stopping the server.
 */
package com.draravik.lib_network.request

import android.app.Application
import androidx.lifecycle.viewModelScope
import org.robolectric.RuntimeEnvironment
import com.draravik.german.waitFor
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.lib_network.base.AppResult
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.http.GET
import retrofit2.http.Path
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch

interface ReplyApi {
    @GET("r/{name}")
    suspend fun reply(@Path("name") name: String): AppResult<Map<String, String>>
}

@RunWith(RobolectricTestRunner::class)
class HttpExtTest {
    /**
     * Maps each name to an HTTP status and body: a success, a refusal inside a 200 reply, a 500
     * whose body lacks the usual fields, and a body that is not JSON.
     */
    private val replies = mapOf(
        "ok" to (200 to """{"code":200,"msg":"ok","data":{"k":"v"},"errorCode":null}"""),
        "refused" to (200 to """{"code":401,"msg":"请先登录","data":null,"errorCode":null}"""),
        "broken" to (500 to """{"message":"服务器开小差"}"""),
        "garbage" to (200 to "not json"),
    )
    /** "held" replies as "ok" does, but only once this is opened, so its requests stay in flight until then. */
    private val release = CountDownLatch(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/r/") { ex ->
            val name = ex.requestURI.path.substringAfterLast('/')
            // Blocks this exchange until the latch opens, while every other name answers at once.
            if (name == "held") release.await()
            val (status, body) = replies.getValue(if (name == "held") "ok" else name)
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * A plain view model whose viewModelScope runs the requests.
     */
    private val vm = EmptyViewModel(RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        // Opening the latch first frees any exchange still waiting on held before the server
        // stops.
        release.countDown()
        server.stop(0)
    }

    private fun api(port: Int = server.address.port) = NewRetrofitHelper.getService(ReplyApi::class.java, "http://127.0.0.1:$port/")

    /** The states requestData hands to its block for one request. */
    private fun request(name: String, port: Int = server.address.port): List<ResultData<Map<String, String>>> {
        val seen = mutableListOf<ResultData<Map<String, String>>>()
        // Every state passed to the block is appended, and waitFor polls until the last one is
        // COMPLETE.
        vm.requestData<Map<String, String>>({ api { api(port).reply(name) } }) { seen += it }
        waitFor { seen.lastOrNull()?.requestStatus == RequestStatus.COMPLETE }
        return seen
    }

    @Test
    fun requestDataGivesStartSuccessComplete() {
        val seen = request("ok")
        assertEquals(listOf(RequestStatus.START, RequestStatus.SUCCESS, RequestStatus.COMPLETE), seen.map { it.requestStatus })
        assertEquals(mapOf("k" to "v"), seen[1].data)
    }

    @Test
    fun failuresBecomeErrorsWithTheirCodeAndMessage() {
        // single picks the one ERROR state and fails the test if there are none or several.
        fun error(name: String, port: Int = server.address.port) = request(name, port).single { it.requestStatus == RequestStatus.ERROR }.error!!
        // A 200 reply whose code is 401 becomes an error that keeps the server's code and message.
        error("refused").let { assertEquals("401" to "请先登录", it.errCode to it.errorMsg) }
        // An HTTP 500 maps to 1002 with a fixed message, while exceptionMsg carries the message
        // field from the body.
        error("broken").let {
            assertEquals("1002" to "网络连接错误，请稍后重试", it.errCode to it.errorMsg)
            assertEquals("服务器开小差", it.exceptionMsg)
        }
        // A body that is not JSON maps to 1001.
        error("garbage").let { assertEquals("1001" to "解析错误，请稍后再试", it.errCode to it.errorMsg) }
        // Binding port 0 and then closing the socket gives a port with nothing listening, so the
        // request cannot connect and maps to 1002, like an unknown host.
        val closed = ServerSocket(0).use { it.localPort }
        error("ok", closed).let { assertEquals("1002", it.errCode) }
        assertEquals("1002", ExceptionHandle.handleException(UnknownHostException("nohost")).errCode)
    }

    @Test
    fun aCancelledRequestEndsAfterStart() {
        val seen = mutableListOf<RequestStatus>()
        // One request starts through the view model and one directly on its scope. Cancelling
        // viewModelScope ends both after START, so neither delivers SUCCESS, ERROR or COMPLETE.
        vm.requestData<Map<String, String>>({ api { api().reply("held") } }) { seen += it.requestStatus }
        vm.viewModelScope.requestData<Map<String, String>>({ api { api().reply("held") } }) { seen += it.requestStatus }
        vm.viewModelScope.cancel()
        release.countDown()
        // After the latch opens, the sleep and the looper run give any late state time to arrive,
        // so the assertion shows that none did.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(RequestStatus.START, RequestStatus.START), seen)
    }

    @Test
    fun requestLiveDataEmitsTheSameStates() {
        val seen = mutableListOf<ResultData<Map<String, String>>>()
        // observeForever needs no lifecycle owner, and the emitted states match those requestData
        // gives.
        vm.viewModelScope.requestLiveData<Map<String, String>> { api { api().reply("refused") } }.observeForever { seen += it }
        waitFor { seen.lastOrNull()?.requestStatus == RequestStatus.COMPLETE }
        assertEquals(listOf(RequestStatus.START, RequestStatus.ERROR, RequestStatus.COMPLETE), seen.map { it.requestStatus })
        assertEquals("请先登录", seen[1].error?.errorMsg)
    }
}
