package com.draravik.german

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The stand-in server on the port the app's settings name, started once per test run. */
object TestServer {
    val server: StubServer by lazy { StubServer.start(8322) }
}

/** Runs the main looper until [done] holds (network replies arrive on other threads). */
fun waitFor(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Logs [phone] in on the stand-in server by SMS code through the app's own API and caches the user as the app does. */
fun loginAs(phone: String = "13900000001"): com.draravik.module_main.bean.UserInfo = kotlinx.coroutines.runBlocking {
    val server = TestServer.server
    val api = com.draravik.module_main.http.ServiceHelper.apiService
    api.getSmsCode("+86$phone")
    val code = server.lastCode(phone)
    val user = api.loginByCode(mapOf("phone" to "+86$phone", "phoneCode" to code, "market" to "", "idfa" to "idfa")).data!!.userInfo!!
    com.draravik.aieducation.utils.cacheUserInfo(user)
    user
}
