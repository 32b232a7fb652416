/*
 * Tests AudioManager playback against Robolectric's ShadowMediaPlayer. Each source is registered
 * with a MediaInfo (duration and preparation delay) or with an exception, and the listener records
 * its callbacks as strings. Advancing the main looper's clock moves preparation and completion
 * forward. Net sources are keyed by the URL together with HeaderUtils' headers, so source() builds
 * the key the same way the player receives it.
 */
package com.draravik.lib_base.utils

import com.draravik.german.TestServer
import android.net.Uri
import android.os.Looper
import com.draravik.lib_base.header.HeaderUtils
import com.draravik.german.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import kotlinx.coroutines.isActive
import java.io.FileDescriptor
import java.io.IOException
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AudioManagerTest {
    private val events = mutableListOf<String>()
    private val listener = object : AudioManager.AudioPlayerListener {
        override fun onError() { events += "error" }
        override fun onPrepared() { events += "prepared" }
        override fun onCompletion() { events += "done" }
        override fun duration(miils: Int) { events += "duration $miils" }
    }
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun source(url: String) = DataSource.toDataSource(ctx, Uri.parse(url), HeaderUtils.getHeaderMap())

    @Test
    fun netAudioPlaysWithProgressUntilItCompletes() {
        val url = "http://127.0.0.1:${TestServer.server.port()}/upload/audio/tone.wav"
        // The source is 1200 ms long and prepared 100 ms after the start, so 150 ms of clock is
        // enough to reach prepared.
        ShadowMediaPlayer.addMediaInfo(source(url), MediaInfo(1200, 100))
        val audio = AudioManager()
        audio.playNetAudio(url, listener)
        advance(150)
        // The duration is reported before onPrepared.
        assertEquals(listOf("duration 1200", "prepared"), events)
        assertTrue(audio.isPlaying)
        // waitFor keeps idling until the first progress value arrives, and that value must lie
        // within 0..1200.
        waitFor { audio.progressLiveData.value != null }
        assertTrue(audio.progressLiveData.value!! in 0..1200)
        // Another 1500 ms passes the 1200 ms end, so completion fires and playback stops.
        advance(1500)
        assertEquals("done", events.last())
        assertFalse(audio.isPlaying)
    }

    @Test
    fun failingSourcesReportOnError() {
        val url = "http://127.0.0.1:${TestServer.server.port()}/upload/audio/missing.wav"
        ShadowMediaPlayer.addException(source(url), IOException("404"))
        val audio = AudioManager()
        audio.playNetAudio(url, listener)
        // Even with a null listener here, the earlier listener gets this second error.
        audio.playNativeAudio(ctx, "letters/no_such.wav", null)
        assertEquals(listOf("error", "error"), events)
    }

    @Test
    fun assetAudioPlaysAndANewSourceEndsTheOldPolling() {
        // Every source gets an 800 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(800, 0) }
        val fds = mutableListOf<FileDescriptor>()
        // Collects each asset file descriptor handed to the player.
        DataSource.setFileDescriptorTransform { fd, offset -> fds += fd; "asset@$offset" }
        val audio = AudioManager()
        audio.playNativeAudio(ctx, "letters/yuanlist_1.wav", listener)
        advance(10)
        assertEquals(listOf("duration 800", "prepared"), events)
        assertTrue(audio.isPlaying)
        // The asset's descriptor is already closed once the player has taken it.
        assertFalse(fds.single().valid())
        val first = audio.coroutineScope!!
        audio.playNativeAudio(ctx, "letters/yuanlist_2.wav", listener)
        advance(10)
        // Starting a second source cancels the first polling scope and creates a new one.
        assertFalse(first.isActive)
        assertTrue(audio.coroutineScope!!.isActive)
    }
}
