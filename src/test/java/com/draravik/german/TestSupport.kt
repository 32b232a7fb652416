package com.draravik.german

import android.content.res.Resources
import android.os.Looper
import com.draravik.module_main.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowResources
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import stubserver.StubServer

/** The stand-in server, started once per test run in-process on a free port. */
object TestServer {
    val server: StubServer by lazy { StubServer.start(0) }
}

/**
 * Points the app's server settings (server_url, translate_url) at [TestServer]'s port in place of the one
 * settings.xml names; registered for every test in robolectric.properties.
 */
@Implements(Resources::class)
class ServerSettingShadow : ShadowResources() {
    @RealObject
    private lateinit var real: Resources

    @Implementation
    fun getText(id: Int): CharSequence {
        val text = reflector(RealResources::class.java, real).getText(id)
        if (id != R.string.server_url && id != R.string.translate_url) return text
        return text.toString().replace(Regex("^http://127\\.0\\.0\\.1:\\d+/"), "http://127.0.0.1:${TestServer.server.port()}/")
    }

    @ForType(Resources::class)
    private interface RealResources {
        @Direct
        fun getText(id: Int): CharSequence
    }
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
