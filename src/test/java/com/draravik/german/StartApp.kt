/*
 * Runs the whole app start under Robolectric with native graphics. It accepts every agreement
 * popup on the splash and starts MainActivity from the intent the splash sent. It then waits for
 * the boutique list to fill from TestServer. Finally it draws the window into a PNG and prints
 * each visible, non-blank text. The test fails only if waitFor times out or a call on the way
 * throws.
 */
package com.draravik.german

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.SplashActivity
import com.draravik.module_main.popups
import com.draravik.module_main.widget.AgreementPop
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app (README "Start the app"): the stand-in server, the launcher activity with its Application,
 * the agreement, then MainActivity; leaves target/start-app.png and prints the texts on screen.
 * Not named *Test, so the normal test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Reading TestServer.server starts the lazy server before any activity sends requests.
        println("Stand-in server on port " + TestServer.server.port())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // forEach is used rather than single(), so a run where the first-run flag is already
        // cleared still goes on.
        splash.popups<AgreementPop>().forEach { it.findViewById<View>(R.id.blt_agree_yes).performClick() }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Polls for up to 20 s, calling idleFor(100) and then checking the list. Replies arrive on
        // other threads, so the loop repeats until the adapter has items.
        waitFor(20) { com.draravik.module_main.idleFor(100); main.findViewById<RecyclerView>(R.id.boutiqueRV).adapter!!.itemCount > 0 }
        // Thirty more rounds of idleFor(100) plus 100 ms of real sleep, about 3 s in all, let
        // later work run before drawing.
        repeat(30) { com.draravik.module_main.idleFor(100); Thread.sleep(100) }
        val decor = main.window.decorView
        // The decor must already be laid out with a nonzero size, or createBitmap throws.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start-app.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${main.javaClass.simpleName} (${decor.width}x${decor.height}) saved to $png; texts on screen:")
        texts(decor).forEach { println("  $it") }
    }

    /**
     * Walks the tree depth-first. Hidden views and their children give nothing, and a TextView
     * counts only if some part of it lies on screen.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() && v.getGlobalVisibleRect(android.graphics.Rect()) }
        v is ViewGroup -> v.children.flatMap { texts(it) }.toList()
        else -> emptyList()
    }
}
