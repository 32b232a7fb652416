/*
 * Robolectric tests for MainActivity's translate tab against TestServer. Text set while the
 * keyboard is up is sent when the keyboard hides, and the reply shows in tvResult. The switch
 * button makes the next input translate the other way, and each pair lands in a history list that
 * a reopened database still returns. The tests also cover empty and repeated input, text edited
 * before the reply comes, a rejected key, an endpoint that is down, and two threads opening
 * GermanDataBase at once. Each test starts from a deleted database file and destroys main
 * afterwards.
 */
package com.draravik.module_main.translate

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draravik.german.TestServer
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.db.GermanDB
import com.draravik.module_main.db.GermanDataBase
import com.draravik.module_main.read.await
import com.draravik.module_main.read.nextStarted
import com.draravik.module_main.read.row
import com.draravik.module_main.read.settle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDisplay

@RunWith(RobolectricTestRunner::class)
class TranslateFragmentTest {
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Counts every value posted to translateResult, failures included, so a test can wait for a
     * reply even when no result is shown.
     */
    private var replies = 0

    /** A new process: the database is opened again from its file (dropped first in [fresh]). */
    private fun reopenDb(fresh: Boolean = false) {
        // Clearing the private INSTANCE by reflection makes the next getDataBase call build a new
        // instance.
        val field = GermanDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as GermanDataBase?)?.close()
        field.set(null, null)
        // The file is deleted only after the old instance is closed, which gives each test an
        // empty database.
        if (fresh) RuntimeEnvironment.getApplication().deleteDatabase(GermanDB.DATABASE_NAME)
    }

    @Before
    fun freshDb() = reopenDb(fresh = true)

    /** Its keyboard listener must not see a layout pass after the test has ended. */
    @After
    fun closeMain() {
        // Guarded because a test may never open main, or may destroy it itself, as the restart
        // test does.
        if (::main.isInitialized && !main.get().isDestroyed) main.pause().stop().destroy()
    }

    private fun openTab(): TranslateFragment {
        // TestServer.server is touched first so the server object exists before the tab starts
        // sending requests.
        TestServer.server
        // as MainActivity.switchPage(ctx, page) asks for it (a non-activity context would also need NEW_TASK)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.PARAMS_CURRENT_PAGE_INDEX, MainActivity.PAGE_2)
        // PAGE_2 in the extras opens MainActivity on the translate tab.
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle(400)
        // single() fails if the fragment is missing or added twice; the observer added here feeds
        // replies.
        return main.get().supportFragmentManager.fragments.filterIsInstance<TranslateFragment>().single()
            .also { f -> f.mViewModel.translateResult.observeForever { replies++ } }
    }

    /**
     * This is read when the test instance is built, before any keyboard() call shrinks the
     * display, so it holds the full height.
     */
    private val screenHeight = ShadowDisplay.getDefaultDisplay().height

    /** The soft keyboard as SoftKeyBoardListener sees it: the window's visible height (under Robolectric the display's) shrinks, then a layout pass. */
    private fun keyboard(shown: Boolean) {
        // A 250-pixel drop counts as the keyboard being shown, and the full height as hidden.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(if (shown) screenHeight - 250 else screenHeight)
        main.get().window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
    }

    /**
     * The hide pass after setText is what these tests rely on to send; the plain setText in the
     * history test gets no such pass.
     */
    private fun TranslateFragment.type(text: String) {
        keyboard(true)
        requireView().findViewById<EditText>(R.id.etInput).setText(text)
        keyboard(false)
    }

    private fun TranslateFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun TranslateFragment.history(): List<String> {
        requireView().findViewById<View>(R.id.tvHistory).performClick()
        val rv = requireView().findViewById<RecyclerView>(R.id.historyRv)
        assertEquals(View.VISIBLE, rv.visibility)
        // Each row reads as source/result, from first to last.
        return (0 until rv.adapter!!.itemCount).map { rv.row(it).let { r -> r.findViewById<TextView>(R.id.tvSrc).text.toString() + "/" + r.findViewById<TextView>(R.id.tvDst).text } }
    }

    @Test
    fun translatesBothWaysOnKeyboardHideAndKeepsHistoryOverARestart() {
        val f = openTab()
        f.type("你好")
        await { f.text(R.id.tvResult) == "hallo" }

        // llSwitch swaps the pair, so the next input goes from German to Chinese.
        f.requireView().findViewById<View>(R.id.llSwitch).performClick()
        assertEquals("德语" to "中文", f.text(R.id.tvFrom) to f.text(R.id.tvTo))
        f.type("danke")
        await { f.text(R.id.tvResult) == "谢谢" }
        // The second history entry can arrive after the result shows, so the count is awaited on
        // its own.
        await { f.historyList.size == 2 }
        // The newest entry comes first.
        assertEquals(listOf("danke/谢谢", "你好/hallo"), f.history())

        // The activity is destroyed and the instance dropped, but the file is kept, so the
        // reopened tab sees only what reached disk.
        main.pause().stop().destroy()
        reopenDb()
        val again = openTab()
        await { again.historyList.size == 2 }
        assertEquals(listOf("danke/谢谢", "你好/hallo"), again.history())
    }

    @Test
    fun historyKeepsTheSentTextWhenTypingGoesOnBeforeTheReply() {
        val f = openTab()
        f.type("你好")
        // This edit comes after 你好 was sent but before its reply; the stored entry must still pair
        // the sent text with hallo.
        f.requireView().findViewById<EditText>(R.id.etInput).setText("你好吗")
        await { f.historyList.size == 1 }
        assertEquals(listOf("你好/hallo"), f.history())
    }

    @Test
    fun emptyOrUnchangedInputSendsNothing() {
        val f = openTab()
        f.type("")
        // There is nothing to await when no request is expected, so the test sleeps briefly and
        // then checks that replies is still 0.
        Thread.sleep(300); settle()
        assertEquals(0, replies)
        f.type("谢谢")
        await { replies == 1 }
        assertEquals("danke", f.text(R.id.tvResult))
        // Typing the same text again must leave replies at 1.
        f.type("谢谢")
        Thread.sleep(300); settle()
        assertEquals(1, replies)
    }

    @Test
    fun refusedSignOrFailedRequestShowsNoResult() {
        val f = openTab()
        try {
            // With a key the server won't accept, a reply still arrives (replies becomes 1) but it
            // carries no result.
            TestServer.server.setTranslateKey("not-the-app-key")
            f.type("你好")
            await { replies == 1 }
            TestServer.server.setTranslateKey("standin-key")
            // The second failure: the translate endpoint is down.
            TestServer.server.setDown("/api/trans/")
            f.type("谢谢")
            await { replies == 2 }
        } finally {
            // These are restored in finally so that a failed assertion can't leave the shared
            // server broken for later tests.
            TestServer.server.setTranslateKey("standin-key")
            TestServer.server.setDown(null)
        }
        settle(500)
        assertEquals("", f.text(R.id.tvResult))
        // The query runs on Dispatchers.IO rather than the main thread; neither failure may have
        // stored a history row.
        val stored = runBlocking(Dispatchers.IO) { GermanDataBase.getDataBase(RuntimeEnvironment.getApplication()).germanDao().queryTranslateHistory() }
        assertEquals(0, stored.size)
    }

    @Test
    fun twoThreadsOpeningTheDatabaseAtOnceGetOneInstance() {
        val got = arrayOfNulls<GermanDataBase>(2)
        val threads = (0..1).map { i -> Thread { got[i] = GermanDataBase.getDataBase(RuntimeEnvironment.getApplication()) } }
        // The loop below holds the lock until each thread is BLOCKED on this monitor, so neither
        // can finish before the other arrives.
        synchronized(GermanDataBase) { // both pass the first check and wait for the lock
            threads.forEach { it.start() }
            while (threads.any { it.state != Thread.State.BLOCKED }) Thread.sleep(5)
        }
        threads.forEach { it.join() }
        // Both threads must end with the same object.
        assertSame(got[0], got[1])
    }
}
