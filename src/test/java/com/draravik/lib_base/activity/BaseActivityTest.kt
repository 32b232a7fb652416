/*
 * Tests the base screen classes through small subclasses. StateScreen and StateFragment put
 * LoadSir over a view and record their retry and loading hooks. SharedFragment checks that
 * @FragmentConfiguration shares the host's view model. Each test drives the view model's loading
 * and state calls, idles the main looper so the posted changes land, then reads the texts in the
 * popup or in the content's first child. The last test checks touch handling in
 * FixClickSpanTouchListener and SpaceRecyclerView.
 */
package com.draravik.lib_base.activity

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.draravik.lib_base.config.FragmentConfiguration
import com.draravik.lib_base.fragment.BaseFragment
import com.draravik.lib_base.utils.FixClickSpanTouchListener
import com.draravik.lib_base.view.SpaceRecyclerView
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.lib_common.databinding.CommonDialogTipBinding
import com.lxj.xpopup.impl.LoadingPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A caller of BaseActivity as the app's screens are written: binding, view model by reflection, LoadSir on its content. */
class StateScreen : BaseActivity<EmptyViewModel, CommonDialogTipBinding>() {
    var retries = 0
    override fun getViewBinding() = CommonDialogTipBinding.inflate(layoutInflater)
    /**
     * LoadSir wraps the whole binding root, so each state page replaces it as the content's first
     * child.
     */
    override fun initView() = setLoadSir(binding.root)
    override fun onRetryBtnClick() {
        retries++
        mViewModel.onLoadData()
    }
}

/** The same for BaseFragment: LoadSir on the title, lazy and repeated loading hooks recorded. */
class StateFragment : BaseFragment<EmptyViewModel, CommonDialogTipBinding>() {
    val calls = mutableListOf<String>()
    override fun getViewBinding() = CommonDialogTipBinding.inflate(layoutInflater)
    /**
     * Only the title view is wrapped, so the state page is found under the title's id inside the
     * fragment's view.
     */
    override fun initView(view: View) = setLoadSir(binding.tvTipTitle)
    override fun lazyLoadData() { calls += "lazy" }
    override fun reloadData() { calls += "reload" }
    override fun onRetryBtnClick() { calls += "retry" }
}

/**
 * With its default values, this annotation makes the fragment take its view model from the host
 * activity, as the last assertion shows.
 */
@FragmentConfiguration
class SharedFragment : BaseFragment<EmptyViewModel, CommonDialogTipBinding>() {
    override fun getViewBinding() = CommonDialogTipBinding.inflate(layoutInflater)
}

/**
 * Collects the text of every TextView depth-first, whether the view is shown or not.
 */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The loading popup is added straight to the decor view, so only the decor's direct children
     * are searched. Returns null when no popup is shown.
     */
    private fun popup(screen: Activity): LoadingPopupView? {
        val decor = screen.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<LoadingPopupView>().firstOrNull()
    }

    @Test
    fun screenShowsLoadingPopupAndStatePagesAndRetries() {
        val screen = Robolectric.buildActivity(StateScreen::class.java).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        assertSame(screen.binding.root, content.getChildAt(0))
        assertTrue(screen.mViewModel is EmptyViewModel)

        // Each state change is posted, so idle() runs it before the popup or the page is read.
        screen.mViewModel.showLoading()
        idle()
        assertEquals(listOf("请稍候"), texts(popup(screen)!!))
        screen.mViewModel.hideLoading()
        idle()
        assertNull(popup(screen))
        // A hide called right after a show, before the looper runs, still leaves no popup.
        screen.mViewModel.showLoading()
        screen.mViewModel.hideLoading()
        idle()
        assertNull(popup(screen))

        screen.mViewModel.onLoadEmpty()
        idle()
        assertEquals(listOf("暂无数据"), texts(content.getChildAt(0)))
        // The error page carries the tap-to-retry text; clicking anywhere on it calls
        // onRetryBtnClick once.
        screen.mViewModel.onLoadError(null, "x")
        idle()
        assertEquals(listOf("加载失败", "点击屏幕重试"), texts(content.getChildAt(0)))
        content.getChildAt(0).performClick()
        idle()
        assertEquals(1, screen.retries)
        assertEquals(listOf("加载中…"), texts(content.getChildAt(0)))
        screen.mViewModel.onLoadSuccess()
        idle()
        // On success the very same binding root object goes back in place.
        assertSame(screen.binding.root, content.getChildAt(0))
    }

    @Test
    fun fragmentLoadsLazilyOnceThenOnEachResumeAndShowsItsStates() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = StateFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Lazy loading waits 300 ms after the fragment is added: nothing is recorded at 299 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299))
        assertEquals(emptyList<String>(), fragment.calls)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        host.pause().resume()
        // The 300 ms mark plus one pause and resume leave exactly lazy, reload, reload, in that
        // order.
        assertEquals(listOf("lazy", "reload", "reload"), fragment.calls)

        fragment.mViewModel.showLoading()
        idle()
        assertTrue(popup(host.get()) != null)
        fragment.mViewModel.onLoadError(null, "x")
        idle()
        val page = fragment.requireView().findViewById<View>(com.draravik.lib_common.R.id.tv_tip_title)
        assertEquals(listOf("加载失败", "点击屏幕重试"), texts(page))
        page.performClick()
        assertEquals("retry", fragment.calls.last())

        host.recreate()
        idle()
        assertTrue(popup(host.get()) != null)
        val again = StateFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, again).commitNow()
        host.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // A fragment added to the recreated host records a reload before its lazy call, unlike the
        // first fragment.
        assertEquals(listOf("reload", "lazy", "reload"), again.calls)
        val shared = SharedFragment()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, shared).commitNow()
        // The host's provider returns the same EmptyViewModel instance the shared fragment holds.
        assertSame(ViewModelProvider(host.get())[EmptyViewModel::class.java], shared.mViewModel)
    }

    @Test
    fun heldTextClicksNothingAfterItsLongClickAndSpaceListHearsTapsAwayFromTheCorner() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val taps = mutableListOf<String>()
        val text = TextView(context).apply {
            text = "Wort"
            setOnClickListener { taps += "click" }
            setOnLongClickListener { taps += "long"; true }
            setOnTouchListener(FixClickSpanTouchListener())
            measure(0, 0)
            layout(0, 0, 200, 100)
        }
        fun touch(v: View, action: Int) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, 50f, 0))
        // Both real time and Robolectric's clock are moved past the long-press timeout, so the
        // long press fires while the finger is still down.
        touch(text, MotionEvent.ACTION_DOWN)
        Thread.sleep(ViewConfiguration.getLongPressTimeout() + 100L)
        SystemClock.sleep(ViewConfiguration.getLongPressTimeout() + 100L)
        touch(text, MotionEvent.ACTION_MOVE)
        touch(text, MotionEvent.ACTION_UP)
        // The long click gets through, but the up gives no click.
        assertEquals(listOf("long"), taps)

        val list = SpaceRecyclerView(context)
        list.listener = object : SpaceRecyclerView.SpaceListener {
            override fun handleSpaceClick() { taps += "space" }
        }
        // A down and an up 2 px apart are fed to the interceptor, and the pair adds two space
        // entries.
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 52f, 50f, 0))
        assertEquals(listOf("long", "space", "space"), taps)
    }
}
