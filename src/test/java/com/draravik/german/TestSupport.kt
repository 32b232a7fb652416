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
