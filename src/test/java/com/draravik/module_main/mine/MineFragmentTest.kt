/*
 * Drives the main screen's fourth page in Robolectric and checks how the mine tab behaves for a
 * logged-in user and for a visitor. Each test starts from freshApp, opens MainActivity through
 * mineTab, and then reads what the tab shows and which activities or dialogs its clicks launch, as
 * reported by started(). closeAuthPage runs after every test so that a dialog left showing cannot
 * reach the next one.
 */
package com.draravik.module_main.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draravik.aieducation.utils.cleanUserInfo
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.course.CourseDetailActivity
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.login.clickItem
import com.draravik.module_main.login.freshApp
import com.draravik.module_main.login.idle
import com.draravik.module_main.login.names
import com.draravik.module_main.login.started
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /** The one-click page is a Dialog of a library singleton: close it so that no later test meets it. */
    @After
    fun closeAuthPage() {
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    @Before
    fun setUp() = freshApp()

    /**
     * Opens MainActivity on PAGE_4 and lets the main looper run for 400 ms so the fragment can lay
     * out and start its loads. It then calls started() once and drops the result, so later calls
     * see only the launches made by the test's own clicks. The single() call fails if the tab is
     * missing or present twice.
     */
    private fun mineTab(): View {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.PARAMS_CURRENT_PAGE_INDEX, MainActivity.PAGE_4)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(400)
        started()
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView()
    }

    @Test
    fun loggedInShowsTheUserHistoryAndOpensEntries() {
        val user = loginAs("13922220001")
        // The history entry is written on the server before the tab opens, so the tab's first load
        // already returns exactly one item, which the history list then waits for.
        runBlocking { ServiceHelper.apiService.addHistory(mapOf("courseId" to "1", "userId" to user.userId!!)) }
        val view = mineTab()
        waitFor { view.findViewById<TextView>(R.id.tvName).text == user.nickname }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivEdit).visibility)
        val history = view.findViewById<RecyclerView>(R.id.historyRv)
        waitFor { history.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, history.visibility)
        // Each of the four clicks starts one activity, in this order, and the history row click
        // adds the fifth; the expected list below matches that order one to one.
        for (id in listOf(R.id.llCollect, R.id.llHistory, R.id.llSetting, R.id.cslTop)) view.findViewById<View>(id).performClick()
        history.clickItem(0)
        assertEquals(
            listOf(MyCollectionActivity::class, HistoryListActivity::class, SettingActivity::class, PersonInfoActivity::class, CourseDetailActivity::class)
                .map { it.java.name },
            started().names()
        )
    }

    @Test
    fun loggedOutAsksToLogInAndOtherAppsOpenTheMarket() {
        // With the stored user removed, the tab shows its log-in label and hides the edit icon. A
        // click on settings then starts no activity and opens a dialog instead.
        cleanUserInfo()
        val view = mineTab()
        assertEquals("登录/注册", view.findViewById<TextView>(R.id.tvName).text)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ivEdit).visibility)
        view.findViewById<View>(R.id.llSetting).performClick()
        assertEquals(emptyList<String>(), started().names())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        val apps = view.findViewById<RecyclerView>(R.id.appsRV)
        // The apps list holds four entries. The one at position 2 opens a market: URI, so the
        // started intent is checked by its data string.
        assertEquals(4, apps.adapter?.itemCount)
        apps.clickItem(2)
        assertEquals("market://details?id=com.draravik.korean", started().single().dataString)
    }
}
