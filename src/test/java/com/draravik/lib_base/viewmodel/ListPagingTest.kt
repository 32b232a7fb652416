/*
 * Tests BaseListViewModel paging in two ways: through real screens that load from TestServer, and
 * through PagesViewModel, a bare subclass whose answer function supplies each page. A refresh
 * starts at page 0 and replaces the list, and a next-page request appends. A page shorter than the
 * configured size of 2 ends paging with NO_MORE_DATA, a failed next page keeps the loaded rows,
 * and an empty first page gives EMPTY. idle runs delayed main-looper work before each status
 * check.
 */
package com.draravik.lib_base.viewmodel

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.draravik.german.TestServer
import com.draravik.german.waitFor
import com.draravik.lib_base.activity.texts
import com.draravik.lib_base.config.ListViewModelConfiguration
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.read.ReadListActivity
import com.draravik.module_main.read.WordDetailActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Pages answered by the test: null = the request fails. */
@ListViewModelConfiguration(defaultPageNumber = 0, defaultPageSize = 2)
class PagesViewModel(app: Application) : BaseListViewModel<String>(app) {
    /**
     * Maps the requested page number to its rows, where null makes the request fail. Tests replace
     * it between calls.
     */
    var answer: (Int) -> List<String>? = { null }
    override fun load(refresh: Boolean, vararg parameters: Any?) {
        // Reads pageNumber as set by the base class for this request and reports either success
        // with the rows or an error with null code and message.
        answer(pageNumber)?.let { onLoadListSuccess(it) } ?: onLoadError(null, null)
    }
}

@RunWith(RobolectricTestRunner::class)
class ListPagingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun bookListRefreshesLoadsMoreAndStopsAtTheShortPage() {
        // Touching TestServer.server makes sure the server exists before the screen requests data.
        TestServer.server
        ReadListActivity.start(app, "单词", "1")
        // start only records an intent, so the screen is built from that started intent and
        // receives its extras.
        val screen = Robolectric.buildActivity(ReadListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.mRv)
        waitFor { list.adapter?.itemCount == 10 }
        val refresh = screen.findViewById<SmartRefreshLayout>(R.id.refresh)
        // autoLoadMore returns true while paging is open. The second page adds just 2 rows to the
        // first 10 and the status becomes NO_MORE_DATA, after which a further attempt returns
        // false.
        assertTrue(refresh.autoLoadMore())
        idle()
        waitFor { list.adapter?.itemCount == 12 }
        idle()
        assertEquals(ViewStatus.NO_MORE_DATA, screen.mViewModel.listViewStatus.value)
        assertFalse(refresh.autoLoadMore())
    }

    @Test
    fun wordListOfAMissingBookShowsTheNetworkErrorPage() {
        TestServer.server
        WordDetailActivity.start(app, ReaderModel(id = "999"))
        val screen = Robolectric.buildActivity(WordDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val parent = screen.findViewById<SmartRefreshLayout>(R.id.refresh)
        // The server refuses book 999, so the page shows the network error text while errorMessage
        // keeps the server's own message.
        waitFor { texts(parent).contains("网络连接失败，请检查网络") }
        assertEquals("书籍不存在", screen.mViewModel.errorMessage.value)
    }

    @Test
    fun pagingRules() {
        val vm = PagesViewModel(app)
        // The default answer fails the refresh, giving NETWORK_ERROR and the fallback message,
        // because load passes null for both code and message.
        vm.tryToRefresh()
        idle()
        assertEquals(ViewStatus.NETWORK_ERROR, vm.listViewStatus.value)
        assertEquals("加载失败", vm.errorMessage.value)

        vm.answer = { listOf("p$it a", "p$it b") }
        vm.tryToRefresh()
        idle()
        assertEquals(ViewStatus.SHOW_CONTENT, vm.listViewStatus.value)
        // Page 1 returns one row, fewer than the page size of 2, so status is NO_MORE_DATA and the
        // row is appended after page 0's two.
        vm.answer = { if (it == 1) listOf("p1 a") else null }
        vm.tryToNextPage()
        idle()
        assertEquals(ViewStatus.NO_MORE_DATA, vm.listViewStatus.value)
        assertEquals(listOf("p0 a", "p0 b", "p1 a"), vm.listData.value)
        // The next request fails because answer serves only page 1. Status becomes
        // LOAD_MORE_FAILED and the three rows stay.
        vm.tryToNextPage()
        idle()
        assertEquals(ViewStatus.LOAD_MORE_FAILED, vm.listViewStatus.value)
        assertEquals(3, vm.listData.value?.size)

        vm.answer = { if (it == 0) listOf("new") else null }
        // A refresh asks for page 0 again and replaces the list instead of appending to it.
        vm.tryToRefresh()
        idle()
        assertEquals(listOf("new"), vm.listData.value)
        vm.answer = { emptyList() }
        // A hard refresh that gets an empty page 0 ends in EMPTY.
        vm.tryToRefreshHard()
        idle()
        assertEquals(ViewStatus.EMPTY, vm.listViewStatus.value)
    }
}
