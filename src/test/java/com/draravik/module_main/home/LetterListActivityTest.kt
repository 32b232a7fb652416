/*
 * Checks LetterListActivity's four-tab pager of LettersFragment lists and its tap-to-play
 * behaviour. Each page is selected in turn, and its fragment is found by its "letter_type"
 * argument. This proves the four tabs list different first letters, with "a" on the first tab. The
 * test then registers media info for one asset sound and taps the second row of the first tab. It
 * checks that the player was given that asset, reached STARTED, and that the row's name is drawn
 * in the highlight colour.
 */
package com.draravik.module_main.home

import android.graphics.Color
import android.media.MediaPlayer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draravik.module_main.R
import com.draravik.module_main.adapter.LetterListAdapter
import com.draravik.module_main.idleFor
import com.draravik.module_main.row
import com.draravik.module_main.tapRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class LetterListActivityTest {
    @Test
    fun fourTabsReadTheirAssetsAndATapHighlightsAndPlaysTheLetter() {
        // The host's media: asset sounds are known to the player by their place in the APK.
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        // The create listener keeps the last MediaPlayer the app makes, so its shadow can be
        // inspected after the tap.
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val activity = Robolectric.buildActivity(LetterListActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(4, pager.adapter!!.count)
        val firsts = (0..3).map { page ->
            pager.currentItem = page
            // Fragments are created as pages are selected, so the looper runs before the fragment
            // is looked up.
            idleFor(400)
            val rv = activity.supportFragmentManager.fragments.filterIsInstance<LettersFragment>()
                .single { it.arguments?.getString("letter_type") == listOf(LettersFragment.YUAN_YIN, LettersFragment.QING_FU, LettersFragment.ZHUO_FU, LettersFragment.FU_HE_FU)[page] }
                .view!!.findViewById<RecyclerView>(R.id.letterRv)
            (rv.adapter as LetterListAdapter).data.first().name
        }
        // Four distinct first names mean each tab read different content.
        assertEquals(4, firsts.toSet().size)
        assertEquals("a", firsts[0])

        pager.currentItem = 0
        idleFor(100)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LettersFragment>()
            .single { it.arguments?.getString("letter_type") == LettersFragment.YUAN_YIN }
        val rv = fragment.view!!.findViewById<RecyclerView>(R.id.letterRv)
        val letter = fragment.mAdpter.getItem(1)
        // The key uses the same "asset@offset" form as the transform above, so it matches the data
        // source the player sees when the app opens the same asset.
        val key = DataSource.toDataSource("asset@" + activity.assets.openFd(letter.audioUrl).startOffset)
        // Registers a 300 ms sound with no preparation delay for that key, which the shadow player
        // needs before it can play it.
        ShadowMediaPlayer.addMediaInfo(key, ShadowMediaPlayer.MediaInfo(300, 0))
        rv.tapRow(1)
        idleFor(50)
        assertEquals(key, shadowOf(player).dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        val row = rv.row(1).findViewById<TextView>(R.id.tvName)
        assertEquals(Color.parseColor("#FF3AD9B4"), row.currentTextColor)
    }
}
