package com.draravik.module_main.read

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draravik.german.TestServer
import com.draravik.lib_base.header.HeaderUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import com.blankj.utilcode.util.ToastUtils
import java.lang.ref.WeakReference
import org.robolectric.shadows.util.DataSource
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The stand-in's audio file, registered with the host's media player as AudioManager sets it (URL + Referer). */
fun addAudio(millis: Int = 5000): String {
    val url = "http://127.0.0.1:${TestServer.server.port()}/upload/audio/tone.wav"
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url, HeaderUtils.getHeaderMap()), ShadowMediaPlayer.MediaInfo(millis, 0))
    return url
}

/** Lets posted work, layout passes and short delays run. */
fun settle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The next activity started from anywhere in the app, or null. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

fun RecyclerView.row(position: Int): View {
    settle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun resOf(d: Drawable?): Int = shadowOf(d).createdFromResId

fun View.texts(): List<String> =
    if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

/** The app's toasts: ToastUtils shows a snapshot image of its toast view in a window, so its last view is read. */
fun toasted(text: String): Boolean {
    val last = ReflectionHelpers.getStaticField<WeakReference<Any>?>(ToastUtils::class.java, "sWeakToast")?.get()
    return last != null && ReflectionHelpers.getField<View?>(last, "mToastView")?.texts()?.contains(text) == true
}

/** What a pull down (refresh) or up (load more) on this layout calls, as the app set it. */
fun SmartRefreshLayout.pull(up: Boolean) =
    if (up) ReflectionHelpers.getField<OnLoadMoreListener>(this, "mLoadMoreListener").onLoadMore(this)
    else ReflectionHelpers.getField<OnRefreshListener>(this, "mRefreshListener").onRefresh(this)

val SmartRefreshLayout.noMoreData: Boolean get() = ReflectionHelpers.getField(this, "mFooterNoMoreData")

/** Like waitFor, but lets the clock run too (delays, animations). */
fun await(seconds: Int = 10, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        org.junit.Assert.assertTrue("timed out", System.currentTimeMillis() < end)
        settle(50)
        Thread.sleep(20)
    }
}

/** Forgets the activities started so far. */
fun drainStarted() { while (nextStarted() != null) Unit }
