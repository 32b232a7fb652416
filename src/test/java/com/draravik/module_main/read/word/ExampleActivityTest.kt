/*
 * Robolectric tests for ExampleActivity's cards for book 101: four cards load, the counter starts
 * at [1/4], and the play icon starts audio and shows the playing image. The collect icon adds
 * audio 1011 to the server's collection and removes it again; this is checked through the API, not
 * only on screen. A user id the server refuses leaves the icon uncollected and toasts the server's
 * reason. A null detail empties the adapter.
 */
package com.draravik.module_main.read.word

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draravik.aieducation.utils.cacheUserInfo
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.read.*
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExampleActivityTest {
    private fun open(bookId: String): ExampleActivity {
        ExampleActivity.start(model = ReaderModel(id = bookId, bookName = "问候"))
        return Robolectric.buildActivity(ExampleActivity::class.java, nextStarted()).setup().get()
    }

    private fun ExampleActivity.card(i: Int) = findViewById<RecyclerView>(R.id.mRv).row(i)
    private fun ExampleActivity.icon(i: Int, id: Int) = card(i).findViewById<View>(id)

    @Test
    fun cardsCountPlayAndFavouriteOnTheServer() {
        // The returned user is kept for its userId, which the collection query below needs.
        val user = loginAs("13900000081")
        addAudio()
        val a = open("101")
        waitFor { a.mAdapter.itemCount == 4 }
        settle()
        // The counter reads [current/total] and starts on the first card.
        assertEquals("[1/4]", a.findViewById<android.widget.TextView>(R.id.tvNum).text.toString())

        a.icon(0, R.id.ivPlay).performClick()
        settle()
        assertTrue(a.audioManager.isPlaying)
        assertEquals(R.mipmap.ic_word_playing, resOf((a.icon(0, R.id.ivPlay) as android.widget.ImageView).drawable))

        // Each call fetches the collection from the API again, so the test sees what the server
        // stored rather than what the UI shows.
        val collected = { runBlocking { ServiceHelper.apiService.getCollection(user.userId!!, "1") }.data!!.map { it.audioId } }
        a.icon(0, R.id.ivCollect).performClick()
        waitFor { toasted("收藏成功") }
        assertEquals(R.mipmap.ic_word_collected, resOf(a.icon(0, R.id.ivCollect).background))
        // After one click on card 0, audio 1011 is the only collected entry.
        assertEquals(listOf("1011"), collected())

        a.icon(0, R.id.ivCollect).performClick()
        waitFor { toasted("取消成功") }
        assertEquals(R.mipmap.ic_word_uncollected, resOf(a.icon(0, R.id.ivCollect).background))
        // The second click removes it, which leaves the server list empty.
        assertEquals(emptyList<String>(), collected())
    }

    @Test
    fun refusedFavouriteKeepsTheStarAndToastsTheReason() {
        // The cached user gets an id other than the login's, so the collect call is refused.
        cacheUserInfo(loginAs("13900000082").copy(userId = "424242"))
        val a = open("101")
        waitFor { a.mAdapter.itemCount == 4 }
        a.icon(0, R.id.ivCollect).performClick()
        waitFor { toasted("用户不存在") }
        // The icon keeps its uncollected image after the refusal.
        assertEquals(R.mipmap.ic_word_uncollected, resOf(a.icon(0, R.id.ivCollect).background))
    }

    @Test
    fun successWithoutAListShowsNoCards() {
        loginAs("13900000083")
        val a = open("101")
        waitFor { a.mAdapter.itemCount == 4 }
        a.mViewModel.wordDetail.value = null // what getDetail posts for a success whose list is null
        // A null posted to the LiveData must clear the list, not leave the four old cards.
        assertEquals(0, a.mAdapter.itemCount)
    }
}
