/*
 * Robolectric tests for the app's web pages against TestServer. CommonJSWebActivity shows the
 * title it is passed and loads the URL in its bridge WebView. CommonAgentWebActivity loads the URL
 * in the WebView that the AgentWeb stub nests under llContent. ViewContentWebActivity runs
 * BaseAgentWebActivity's pause, resume, key and destroy paths on a page whose content is a bare
 * FrameLayout.
 */
package com.draravik.module_main.web

import com.draravik.german.TestServer
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.draravik.lib_base.activity.web.BaseAgentWebActivity
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.children
import com.draravik.module_main.R
import com.draravik.module_main.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sets its content by a view, not a layout id, so no AgentWeb is built. */
class ViewContentWebActivity : BaseAgentWebActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
    override fun initParams() {}
    override val agentWebParent: ViewGroup get() = findViewById(android.R.id.content)
    /**
     * With a null url, the AgentWeb stub's go() loads nothing.
     */
    override val url: String? = null
}

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * The server's port is known only at run time, so the URL is built from it.
     */
    private val url = "http://127.0.0.1:${TestServer.server.port()}/upload/data/course.html"

    @Test
    fun jsWebPageShowsTitleAndLoadsTheUrl() {
        CommonJSWebActivity.start(RuntimeEnvironment.getApplication(), url, "德语A1系统课", "7")
        val page = Robolectric.buildActivity(CommonJSWebActivity::class.java, nextStarted()).setup().get()
        assertEquals("德语A1系统课", page.findViewById<ViewGroup>(R.id.titleBar).findViewById<TextView>(R.id.tvTitle).text.toString())
        // lastLoadedUrl comes from Robolectric's WebView shadow, which records loadUrl calls
        // without fetching anything.
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.mBridgeWeb)).lastLoadedUrl)
    }

    @Test
    fun agentWebPageLoadsTheUrl() {
        CommonAgentWebActivity.startActivity(RuntimeEnvironment.getApplication(), url)
        val page = Robolectric.buildActivity(CommonAgentWebActivity::class.java, nextStarted()).setup().get()
        // The AgentWeb stub wraps its WebView in a FrameLayout that it adds to the parent, so the
        // search looks one level into each child group.
        val web = page.findViewById<ViewGroup>(R.id.llContent).children.filterIsInstance<ViewGroup>()
            .flatMap { sequenceOf(it) + it.children }.filterIsInstance<WebView>().first()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(page.findViewById<View>(R.id.vTop).layoutParams.height > 0) // the status bar spacer
    }

    @Test
    fun pageWithoutAgentWebPausesResumesTakesKeysAndCloses() {
        // There are no assertions: the test passes if these lifecycle calls and the key press run
        // without throwing.
        val page = Robolectric.buildActivity(ViewContentWebActivity::class.java).setup().pause().resume()
        page.get().onKeyDown(KeyEvent.KEYCODE_A, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        page.pause().stop().destroy()
    }
}
