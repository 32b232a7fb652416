package com.draravik.module_main

import com.draravik.german.TestServer
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.Banner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Popups of type T shown over this activity (XPopup adds them to the decor view). */
inline fun <reified T : View> Activity.popups(): List<T> =
    (window.decorView as ViewGroup).children.filterIsInstance<T>().toList()

/** The next activity started from anywhere in the app, or null. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Runs the main looper for [ms] of clock time (delayed posts, fragment lazy loads). */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lays the list out and taps the row at [pos], as a finger would. */
fun RecyclerView.tapRow(pos: Int) {
    row(pos).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The laid-out row at [pos]. */
fun RecyclerView.row(pos: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 6000)
    return findViewHolderForAdapterPosition(pos)!!.itemView
}

/** Taps the banner page showing item [real] of the banner's list. */
@Suppress("UNCHECKED_CAST")
fun Banner<*, *>.tapPage(real: Int) {
    val a = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val p = (0 until a.itemCount).first { adapter.getRealPosition(it) == real }
    val holder = a.createViewHolder(viewPager2, a.getItemViewType(p))
    a.bindViewHolder(holder, p)
    holder.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
