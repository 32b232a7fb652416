/*
 * Tests the load() extension and GlideUtils against a local HttpServer on a free port. The server
 * records each request's path and Referer header, answers 404 for /none.png and serves a PNG from
 * test resources for any other path. The first test checks that both callbacks fire and that a
 * fixed Referer is sent. The second checks that the original-scale loader sizes the view from the
 * image's aspect ratio. waitFor idles the main looper while replies arrive on server threads.
 */
package com.draravik.lib_base.ext

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ScreenUtils
import com.draravik.german.waitFor
import com.draravik.lib_base.utils.GlideUtils
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class ImageLoadTest {
    /** Path -> Referer ("" when none) of each request; /none.png is missing, anything else is a 160x90 PNG. */
    private val seen = ConcurrentHashMap<String, String>()
    private val png = javaClass.getResourceAsStream("/stubserver/upload/img/blue.png")!!.readBytes()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            seen[ex.requestURI.path] = ex.requestHeaders.getFirst("Referer") ?: ""
            val found = ex.requestURI.path != "/none.png"
            // A length of -1 tells HttpServer that the 404 has no body.
            ex.sendResponseHeaders(if (found) 200 else 404, if (found) png.size.toLong() else -1)
            if (found) ex.responseBody.write(png)
            ex.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val box = LinearLayout(host).also { host.setContentView(it) }
    private fun image() = ImageView(host).also { box.addView(it, 100, 100) }

    @After
    fun stop() = server.stop(0)

    @Test
    fun loadSendsTheRefererAndReportsTheOutcome() {
        val outcome = mutableListOf<String>()
        image().load("$base/a.png", isCircle = true, onImageLoad = { outcome += "loaded" }, onImageFail = { outcome += "failed" })
        image().load("$base/none.png", onImageLoad = { outcome += "loaded" }, onImageFail = { outcome += "failed" })
        waitFor { outcome.size == 2 }
        // The outcomes are sorted because the two loads can finish in either order.
        assertEquals(listOf("failed", "loaded"), outcome.sorted())
        assertEquals("http://media-host.example/", seen["/a.png"])
        assertEquals("http://media-host.example/", seen["/none.png"])
    }

    @Test
    fun originalScaleImageFillsTheWidthAndKeepsItsAspect() {
        val view = image()
        GlideUtils.setOriginalScaleImages(host, view, "$base/wide.png")
        // Waits for the width to move off the 100 px set when the view was added, which shows the
        // loader has resized it.
        waitFor { view.drawable != null && view.layoutParams.width != 100 }
        // The width is the screen width less 32 dp, and the PNG is 160x90, so the height is
        // width*90/160; for example, a 320 px width gives a 180 px height.
        val width = ScreenUtils.getScreenWidth() - 32.getDp()
        assertEquals(width to width * 90 / 160, view.layoutParams.width to view.layoutParams.height)
        // This path sends no Referer, unlike load().
        assertEquals("", seen["/wide.png"])
        GlideUtils.setOriginalScaleImages(host, null, "$base/never.png")
        // A null view means no request is made at all.
        assertNull(seen["/never.png"])
    }
}
