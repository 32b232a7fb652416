package com.draravik.module_main.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.draravik.german.TestServer
import com.draravik.lib_base.application.AppManager
import com.lxj.xpopup.core.BasePopupView
import java.lang.ref.WeakReference
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Server up, no activity left over from an earlier test in the app's stack, no pending starts. */
fun freshApp() {
    TestServer.server
    AppManager.getActivityStack().clear()
    started()
}

/** Runs the main looper with the clock moved on by [ms] (delays, countdowns, lazy loads). */
fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The activities started since the last call, oldest first (Robolectric hands them out newest first). */
fun started(): List<Intent> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    return generateSequence { app.nextStartedActivity }.toList().asReversed()
}

fun List<Intent>.names() = map { it.component?.className }

fun texts(v: View?): String = when (v) {
    is TextView -> v.text.toString()
    is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
    else -> ""
}

/**
 * Text of the latest toast. The app's toasts go through utilcode's ToastUtils: its centred toasts are drawn as a
 * snapshot in the activity's window (the toast it shows last keeps the text view), the others are system toasts.
 */
fun lastToast(): String? {
    val ref = ToastUtils::class.java.getDeclaredField("sWeakToast").apply { isAccessible = true }.get(null) as WeakReference<*>?
    val view = ref?.get()?.let {
        Class.forName("com.blankj.utilcode.util.ToastUtils\$AbsToast").getDeclaredField("mToastView").apply { isAccessible = true }.get(it) as View?
    }
    return texts(view).ifEmpty { null } ?: ShadowToast.getLatestToast()?.let { texts(it.view).ifEmpty { null } ?: ShadowToast.getTextOfLatestToast() }
}

/** The popup of type [T] shown over [activity], or null. */
inline fun <reified T : BasePopupView> popup(activity: Activity): T? {
    val decor = activity.window.decorView as ViewGroup
    return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
}

/** Lays the list out and taps the row at [position]. */
fun RecyclerView.clickItem(position: Int) {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 5000)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}
