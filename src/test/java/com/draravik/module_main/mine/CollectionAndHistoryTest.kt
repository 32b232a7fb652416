/*
 * Checks the collection and history screens against TestServer. setUp resets the app, gives every
 * media data source a 2000 ms duration so any sound can play, and records every MediaPlayer
 * created. The collection test saves four items and walks the three pager tabs, finding each
 * CollectionFragment by bookType. It checks the counts, that a word plays and is highlighted, and
 * that a tapped article opens ArticleActivity with its text, translation and audio. The history
 * test saves two courses and checks that they open different screens depending on their type.
 */
package com.draravik.module_main.mine

import android.graphics.Color
import android.media.MediaPlayer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.R
import com.draravik.module_main.course.CourseDetailActivity
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.login.clickItem
import com.draravik.module_main.login.freshApp
import com.draravik.module_main.login.idle
import com.draravik.module_main.login.names
import com.draravik.module_main.login.started
import com.draravik.module_main.read.ArticleActivity
import com.draravik.module_main.web.CommonJSWebActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class CollectionAndHistoryTest {
    /**
     * Filled by the create listener with every player the app makes, so the test can wait until
     * any of them plays.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun setUp() {
        freshApp()
        // A provider, unlike addMediaInfo, accepts whatever data source the app picks.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    @Test
    fun collectionsListEachTypeAWordPlaysAnArticleOpens() {
        val user = loginAs("13922220031")
        runBlocking { for (id in listOf("1011", "1012", "2011", "3011")) ServiceHelper.apiService.addCollection(mapOf("audioId" to id, "userId" to user.userId!!)) }
        val activity = Robolectric.buildActivity(MyCollectionActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter?.count)
        idle(400)
        // A local object with an indexing operator: lists["1"] is null while a tab's fragment or
        // view does not exist yet, and getValue asserts that it does.
        val lists = object {
            operator fun get(type: String) = activity.supportFragmentManager.fragments.filterIsInstance<CollectionFragment>()
                .firstOrNull { it.bookType == type }?.view?.findViewById<RecyclerView>(R.id.mRv)
            fun getValue(type: String) = get(type)!!
        }
        // Type 1 must hold two of the four saved items; types 2 and 3 must hold one each.
        waitFor { lists["1"]?.adapter?.itemCount == 2 }

        lists.getValue("1").clickItem(1)
        waitFor { players.any { it.isPlaying } }
        val row = lists.getValue("1").findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvSrc)
        // Playing a word highlights its source text in this colour.
        assertEquals(Color.parseColor("#38D8B1"), row.currentTextColor)

        pager.currentItem = 1
        idle(400)
        waitFor { lists["2"]?.adapter?.itemCount == 1 }
        pager.currentItem = 2
        idle(400)
        waitFor { lists["3"]?.adapter?.itemCount == 1 }
        lists.getValue("3").clickItem(0)
        // started() drains the queue of started activities, so only the article start is seen
        // here.
        val opened = started()
        assertEquals(listOf(ArticleActivity::class.java.name), opened.names())
        // The captured intent is passed to a new ArticleActivity, so it opens the collected
        // article.
        val article = Robolectric.buildActivity(ArticleActivity::class.java, opened[0]).setup().get()
        waitFor { article.findViewById<TextView>(R.id.tv_content).text.startsWith("Ich stehe um sieben Uhr auf.") }
        assertTrue(article.findViewById<TextView>(R.id.tvDst).text.startsWith("我七点起床。"))
        // Each poll advances the looper so the article's audio can start.
        waitFor { idle(100); article.mAudioManager.isPlaying }
    }

    @Test
    fun historyListsCoursesAndOpensThemByType() {
        val user = loginAs("13922220032")
        // Saved in the order 7, then 1; the list shows course 1 first, which opens
        // CourseDetailActivity, and course 7 second, which opens the web course page.
        runBlocking { for (id in listOf("7", "1")) ServiceHelper.apiService.addHistory(mapOf("courseId" to id, "userId" to user.userId!!)) }
        val activity = Robolectric.buildActivity(HistoryListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        waitFor { list.adapter?.itemCount == 2 }
        list.clickItem(0)
        list.clickItem(1)
        val opened = started()
        assertEquals(listOf(CourseDetailActivity::class.java.name, CommonJSWebActivity::class.java.name), opened.names())
        assertEquals("德语A1系统课", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvName).text)
        assertEquals("7", opened[1].getStringExtra(CommonJSWebActivity.COURSE_ID))
    }
}
