/*
 * Drives the course detail screen under Robolectric against TestServer. Each test logs in and
 * starts the screen the way the app does, through CourseDetailActivity.start, then checks what it
 * shows and where taps lead. open builds the activity from the intent that start queued. It then
 * waits until both the recommendation list and bannerModel are filled, so no assertion sees a
 * half-loaded screen. The tests cover the history record written for the viewed course, a
 * recommendation tap that replaces the screen, fullscreen video with back handling, and the ad
 * image that ends in AboutActivity.
 */
package com.draravik.module_main.course

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.R
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.idleFor
import com.draravik.module_main.mine.AboutActivity
import com.draravik.module_main.nextStarted
import com.draravik.module_main.popups
import com.lxj.xpopup.impl.LoadingPopupView
import com.draravik.module_main.tapRow
import com.draravik.module_main.widget.player.SampleCoverVideo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CourseDetailActivityTest {
    /**
     * Fetches the whole culture-class list from the server and picks the entry with the given id;
     * first throws if no entry has that id, and !! fails if data is null.
     */
    private fun course(id: String): CourseListModel =
        runBlocking { ServiceHelper.apiService.getCultureClass() }.data!!.first { it.id == id }

    /** The detail screen as the app starts it, once its recommendations have arrived. */
    private fun open(id: String): ActivityController<CourseDetailActivity> {
        // start is called on the application only to queue its intent; nextStarted then passes
        // that same intent to buildActivity, so the screen receives the model extra exactly as the
        // app sends it.
        CourseDetailActivity.start(RuntimeEnvironment.getApplication(), course(id))
        val c = Robolectric.buildActivity(CourseDetailActivity::class.java, nextStarted()).setup()
        waitFor { c.get().findViewById<RecyclerView>(R.id.recommendRV).adapter!!.itemCount > 0 && c.get().bannerModel != null }
        idleFor(600)
        return c
    }

    private fun text(c: ActivityController<CourseDetailActivity>, id: Int) = c.get().findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsTheCourseRecordsHistoryAndRecommendsOthersOfItsTag() {
        val user = loginAs()
        val c = open("1")
        assertEquals("德国的圣诞节", text(c, R.id.tvName))
        assertEquals("Anna", text(c, R.id.tvAuthor))
        assertEquals("了解德国圣诞市场、降临节日历和节日词汇。", text(c, R.id.tvIntroduce))
        assertTrue(text(c, R.id.tvLookCount).isNotEmpty())
        assertTrue(c.get().bannerModel!!.photoUrl!!.endsWith("/upload/img/orange.png"))
        // The history record is written asynchronously, so the test polls the server until the
        // newest entry is course 1.
        waitFor { runBlocking { ServiceHelper.apiService.getHistory(user.userId!!) }.data!!.firstOrNull()?.id == "1" }
        val rv = c.get().findViewById<RecyclerView>(R.id.recommendRV)
        // The server data yields exactly one recommendation for course 1, the course with id 2
        // checked below.
        assertEquals(1, rv.adapter!!.itemCount)
        rv.tapRow(0)
        val again = nextStarted()!!
        assertEquals(CourseDetailActivity::class.java.name, again.component?.className)
        assertEquals("2", (again.getSerializableExtra(CourseDetailActivity.MODEL) as CourseListModel).id)
        // Opening a recommendation starts a new detail screen and finishes this one.
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun videoGoesFullScreenAndBackReturnsFirst() {
        loginAs()
        val c = open("3")
        val player = c.get().findViewById<SampleCoverVideo>(R.id.videoPlayer)
        // Kept to prove that leaving fullscreen puts the player back into the same parent.
        val home = player.parent
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.thumbImage).visibility)
        player.fullscreenButton.performClick()
        // Fullscreen moves the player view into the window's decor view.
        assertSame(c.get().window.decorView, player.parent)
        // The first back only leaves fullscreen and the activity keeps running; only the second
        // back finishes it.
        c.get().onBackPressed()
        assertSame(home, player.parent)
        assertFalse(c.get().isFinishing)
        c.get().onBackPressed()
        assertTrue(c.get().isFinishing)
    }

    @Test
    fun adImageGoesToTheWeChatFlow() {
        loginAs()
        val c = open("2")
        c.get().findViewById<View>(R.id.ivAD).performClick()
        // The ad tap shows a loading popup while a request runs; the next start is checked only
        // after that popup is gone.
        waitFor { c.get().popups<LoadingPopupView>().isEmpty() }
        assertEquals(AboutActivity::class.java.name, nextStarted()?.component?.className)
    }
}
