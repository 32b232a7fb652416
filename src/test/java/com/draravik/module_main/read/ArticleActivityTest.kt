/*
 * Tests the article screen for book 301: its text and translation, a 95-second audio track with
 * play, pause and seek, and the favourite toggle. A second case has no audio registered. open
 * calls ArticleActivity.start and builds the activity from the intent that call started.
 */
package com.draravik.module_main.read

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.R
import com.draravik.module_main.bean.ReaderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleActivityTest {
    private fun open(): ArticleActivity {
        ArticleActivity.start(ReaderModel(id = "301", bookName = "我的一天"))
        return Robolectric.buildActivity(ArticleActivity::class.java, nextStarted()).setup().get()
    }

    private fun ArticleActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun articleShowsTextPlaysSeeksAndFavourites() {
        loginAs("13900000083")
        // Registers a track length of 95000 ms with the media player shadow, which the screen
        // shows as 01:35. Without this call, as in the second test, play stays disabled.
        addAudio(95000)
        val a = open()
        waitFor { a.text(R.id.tv_content).startsWith("Ich stehe um sieben Uhr auf.") }
        // Lets the posted player setup run after the text arrives, so the play state is checked
        // only once it is final.
        settle()
        assertTrue(a.text(R.id.tvDst).startsWith("我七点起床。"))
        assertEquals("01:35", a.text(R.id.tvAllTime))
        val play = a.findViewById<View>(R.id.BImgPlay)
        assertTrue(play.isEnabled && play.isSelected && a.mAudioManager.isPlaying)

        play.performClick()
        assertFalse(play.isSelected || a.mAudioManager.isPlaying)
        play.performClick()
        assertTrue(play.isSelected && a.mAudioManager.isPlaying)

        val bar = a.findViewById<SeekBar>(R.id.progressBar)
        // Progress 30000 ms, followed by the stop-tracking callback, seeks to 30 s, which shows as
        // 00:30.
        bar.progress = 30000
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        assertEquals("00:30", a.text(R.id.tvStartTime))

        // Each tap toggles the favourite. The toast text and the icon's resource show which way it
        // went.
        a.findViewById<View>(R.id.llTop).performClick()
        waitFor { toasted("收藏成功") }
        assertEquals(R.mipmap.ic_start_selected, resOf(a.findViewById<View>(R.id.img).background))
        a.findViewById<View>(R.id.llTop).performClick()
        waitFor { toasted("取消成功") }
        assertEquals(R.mipmap.ic_start_normal, resOf(a.findViewById<View>(R.id.img).background))
    }

    @Test
    fun unplayableAudioLeavesPlayDisabled() {
        loginAs("13900000084")
        val a = open()
        waitFor { a.text(R.id.tv_content).isNotEmpty() }
        settle()
        assertFalse(a.findViewById<View>(R.id.BImgPlay).isEnabled)
    }
}
