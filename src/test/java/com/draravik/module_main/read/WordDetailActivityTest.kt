/*
 * Robolectric tests for WordDetailActivity on book 101: four rows load, a tapped row is
 * highlighted and starts audio, and its collect button toggles the star with a toast each way.
 * Book 999 leaves the network-error text where the list was.
 */
package com.draravik.module_main.read

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordDetailActivityTest {
    /**
     * start() is called first so the intent from nextStarted() carries the ReaderModel; setup()
     * then takes the activity through create, start and resume.
     */
    private fun open(bookId: String): WordDetailActivity {
        WordDetailActivity.start(model = ReaderModel(id = bookId, bookName = "问候"))
        return Robolectric.buildActivity(WordDetailActivity::class.java, nextStarted()).setup().get()
    }

    private fun WordDetailActivity.row(i: Int) = findViewById<RecyclerView>(R.id.mRv).row(i)

    @Test
    fun rowsHighlightPlayAndStar() {
        loginAs("13900000085")
        addAudio()
        val a = open("101")
        // The list fills asynchronously, so the assertions wait until the adapter holds four rows.
        waitFor { a.mAdapter.itemCount == 4 }
        assertTrue(a.findViewById<View>(R.id.mRv) is RecyclerView)
        // tvNum counts from one: row index 3 shows "4".
        assertEquals("4", a.row(3).findViewById<TextView>(R.id.tvNum).text.toString())
        assertEquals("danke", a.row(2).findViewById<TextView>(R.id.tvSrc).text.toString())

        a.row(2).performClick()
        settle()
        // Only the tapped row turns #38D8B1, while row 0 keeps #777777.
        assertEquals(Color.parseColor("#38D8B1"), a.row(2).findViewById<TextView>(R.id.tvSrc).currentTextColor)
        assertEquals(Color.parseColor("#777777"), a.row(0).findViewById<TextView>(R.id.tvSrc).currentTextColor)
        assertTrue(a.audioManager.isPlaying)

        a.row(2).findViewById<View>(R.id.collect).performClick()
        waitFor { toasted("收藏成功") }
        assertEquals(R.mipmap.ic_start_selected, resOf(a.row(2).findViewById<View>(R.id.ivStart).background))
        // A second click undoes the first: the star returns from ic_start_selected to
        // ic_start_normal, with the cancel toast.
        a.row(2).findViewById<View>(R.id.collect).performClick()
        waitFor { toasted("取消成功") }
        assertEquals(R.mipmap.ic_start_normal, resOf(a.row(2).findViewById<View>(R.id.ivStart).background))
    }

    @Test
    fun unknownBookShowsTheNetworkErrorPage() {
        val a = open("999")
        // The error page takes the list's view id, so its text is searched for under R.id.mRv.
        waitFor { a.findViewById<View>(R.id.mRv).texts().contains("网络连接失败，请检查网络") }
    }
}
