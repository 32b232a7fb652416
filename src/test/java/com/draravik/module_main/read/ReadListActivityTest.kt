/*
 * Tests the paged book list: a first page of ten, a second page of two that ends paging, a refresh
 * back to ten, opening a book, and a failed next page that keeps the list. open starts
 * ReadListActivity through its start method and builds it from the started intent. count and
 * refresh read the list size and the pull layout.
 */
package com.draravik.module_main.read

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draravik.german.TestServer
import com.draravik.german.loginAs
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.read.word.ExampleActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.draravik.lib_base.viewmodel.ViewStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReadListActivityTest {
    private fun open(title: String, type: String): ReadListActivity {
        ReadListActivity.start(RuntimeEnvironment.getApplication(), title, type)
        return Robolectric.buildActivity(ReadListActivity::class.java, nextStarted()).setup().get()
    }

    private val ReadListActivity.count get() = findViewById<RecyclerView>(R.id.mRv).adapter!!.itemCount
    private val ReadListActivity.refresh get() = findViewById<SmartRefreshLayout>(R.id.refresh)

    @Test
    fun pagesByTenToTheLastPageRefreshesAndOpensABook() {
        loginAs("13900000086")
        val a = open("单词", "1")
        await { a.count == 10 }
        assertEquals("单词", a.findViewById<TextView>(R.id.tvTitle).text.toString())

        // Loading more after ten rows adds two, making twelve in all. Because that page holds
        // fewer than ten, the footer is marked as having no more data.
        assertFalse(a.refresh.noMoreData)
        a.refresh.pull(up = true)
        await { a.count == 12 }
        assertTrue("no more pulling up after a short page", a.refresh.noMoreData)

        // A refresh replaces the list with the first page again, so the count falls back from 12
        // to 10.
        a.refresh.pull(up = false)
        await { a.count == 10 }

        drainStarted()
        a.findViewById<RecyclerView>(R.id.mRv).row(1).performClick()
        val next = nextStarted()!!
        assertEquals(ExampleActivity::class.java.name, next.component?.className)
        // Row 1 is the second book, whose id 102 is passed under ExampleActivity.MODEL.
        assertEquals("102", (next.getSerializableExtra(ExampleActivity.MODEL) as ReaderModel).id)
    }

    @Test
    fun failedNextPageKeepsTheListAndLoadsItLater() {
        val a = open("单词", "1")
        await { a.count == 10 }
        TestServer.server.setDown("/app/book/getBookList")
        try {
            a.refresh.pull(up = true)
            // The failed load-more leaves the ten rows in place and does not advance the page, so
            // the next pull, once the server is back, brings the count to 12.
            await { a.mViewModel.listViewStatus.value == ViewStatus.LOAD_MORE_FAILED }
            assertEquals(10, a.count)
        } finally {
            TestServer.server.setDown(null)
        }
        a.refresh.pull(up = true)
        await { a.count == 12 }
    }
}
