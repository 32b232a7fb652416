/*
 * Tests the read tab on the main screen: its three preview lists, the see-all buttons, opening a
 * book, pull-to-refresh, the logged-out case, and failures of the book-list request. openTab
 * builds MainActivity on PAGE_3 and returns the single ReadFragment. opened clears earlier
 * launches, runs an action, and names the next launched screen together with the ReaderModel id it
 * carried, such as ExampleActivity:101. Tests that take the book list down with setDown restore it
 * in finally blocks.
 */
package com.draravik.module_main.read

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draravik.aieducation.utils.cleanUserInfo
import com.draravik.german.TestServer
import com.draravik.german.loginAs
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.read.word.ExampleActivity
import com.draravik.lib_base.viewmodel.ViewStatus
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.read.viewmodel.ReadViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReadFragmentTest {
    private fun openTab(): ReadFragment {
        // Reading TestServer.server first makes sure the server object is initialized before the
        // activity asks it for data.
        TestServer.server
        // as MainActivity.switchPage(ctx, page) asks for it (a non-activity context would also need NEW_TASK)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainActivity.PARAMS_CURRENT_PAGE_INDEX, MainActivity.PAGE_3)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle(400)
        return main.supportFragmentManager.fragments.filterIsInstance<ReadFragment>().single()
    }

    private fun ReadFragment.tap(rv: Int, i: Int) = requireView().findViewById<RecyclerView>(rv).row(i).performClick()

    /** Runs [action] and names the screen it opened with the book it got, or null. */
    private fun opened(action: () -> Unit): String? {
        drainStarted()
        action()
        val next = nextStarted() ?: return null
        // The class name is cut to its simple name. A launch without a ReaderModel extra gives
        // null after the colon.
        return next.component?.className?.substringAfterLast('.') + ":" + (next.getSerializableExtra("ReaderModel") as ReaderModel?)?.id
    }

    @Test
    fun previewsOpenListsAndBooksAndPullRefreshes() {
        loginAs("13900000087")
        val f = openTab()
        await { f.wordAdapter.itemCount == 3 && f.jZAdapter.itemCount == 2 && f.voiceAdapter.itemCount == 2 }

        // tvWordAll, tvJZAll and tvTLAll must each open ReadListActivity with types 1, 2 and 3.
        val all = listOf(R.id.tvWordAll to "1", R.id.tvJZAll to "2", R.id.tvTLAll to "3")
        for ((id, type) in all) {
            drainStarted()
            f.requireView().findViewById<View>(id).performClick()
            val next = nextStarted()!!
            assertEquals(ReadListActivity::class.java.name, next.component?.className)
            assertEquals(type, next.getStringExtra(ReadListActivity.TYPE))
        }
        assertEquals("ExampleActivity:101", opened { f.tap(R.id.wordRv, 0) })
        assertEquals("ExampleActivity:202", opened { f.tap(R.id.JZRv, 1) })
        assertEquals("ArticleActivity:302", opened { f.tap(R.id.voiceRv, 1) })

        val refresh = f.requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        // The word list is emptied by hand, so its refill to three items proves that the pull
        // really reloaded.
        f.wordAdapter.setList(emptyList())
        refresh.pull(up = false)
        await { f.wordAdapter.itemCount == 3 && f.jZAdapter.itemCount == 2 }
    }

    @Test
    fun loggedOutTapsOpenNoBook() {
        cleanUserInfo()
        val f = openTab()
        await { f.wordAdapter.itemCount == 3 && f.voiceAdapter.itemCount == 2 }
        for ((rv, name) in listOf(R.id.wordRv to ExampleActivity::class.java, R.id.JZRv to ExampleActivity::class.java, R.id.voiceRv to ArticleActivity::class.java)) {
            drainStarted()
            f.tap(rv, 0)
            settle(500)
            // Every launch after a tap is drained and checked, so a logged-out tap may start some
            // other screen but never the book screen of that list.
            generateSequence { nextStarted() }.forEach { assertTrue(it.component?.className != name.name) }
        }
    }

    @Test
    fun failedPreviewRequestEndsTheRefreshAndAPullLoadsThemAgain() {
        TestServer.server.setDown("/app/book/getBookList")
        val f = try {
            // The failed load must reach REFRESH_ERROR. The sleep and settle then let late
            // callbacks finish before the server comes back up, so the empty list comes from the
            // failure alone.
            openTab().also { tab -> await { tab.mViewModel.viewStatus.value == ViewStatus.REFRESH_ERROR }; Thread.sleep(500); settle(800) }
        } finally {
            TestServer.server.setDown(null)
        }
        assertEquals(0, f.wordAdapter.itemCount)
        f.requireView().findViewById<SmartRefreshLayout>(R.id.refresh).pull(up = false)
        await { f.wordAdapter.itemCount == 3 && f.voiceAdapter.itemCount == 2 }
    }

    @Test
    fun bookListFlowEndsAfterItsOneRequestAlsoWhenItFails() {
        // Collects the flow to its end within 10 seconds. toList returns only when the flow
        // completes, so a flow that kept waiting after its one request would fail on the timeout.
        val books = { runBlocking { withTimeout(10_000) { ReadViewModel(RuntimeEnvironment.getApplication()).getWorldBookFlow().toList() } } }
        val ids = runBlocking { ServiceHelper.apiService.getBookList(1, 3, "1") }.data!!.list!!.map { it.id }
        // With the server up, the flow emits one list, the first three type-1 books. With the
        // request failing, it still emits exactly one item, an empty list, and then ends.
        assertEquals(listOf(ids), books().map { l -> l.map { it.id } })
        TestServer.server.setDown("/app/book/getBookList")
        try {
            assertEquals(listOf(emptyList<ReaderModel>()), books())
        } finally {
            TestServer.server.setDown(null)
        }
    }
}
