/*
 * Tests MainActivity page switching, bottom navigation, double back to exit, and the update popup
 * against TestServer. start sets the minimum and maximum versions the server reports, builds the
 * activity, and waits until MineViewModel's checkVersion holds a value, so the update decision is
 * made before any assertion. resetVersion restores 1 and 1 after each test. pager and nav are
 * shortcuts to the ViewPager and the bottom navigation.
 */
package com.draravik.module_main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.draravik.german.waitFor
import com.draravik.module_main.mine.viewmodel.MineViewModel
import com.draravik.module_main.widget.UpdatePop
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.draravik.german.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(min: Int = 1, max: Int = 1): ActivityController<MainActivity> {
        TestServer.server.setVersion(min, max)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Gets the activity-scoped MineViewModel so the test can watch checkVersion.
        val vm = ViewModelProvider(c.get())[MineViewModel::class.java]
        waitFor { vm.checkVersion.value != null }
        return c
    }

    @After
    fun resetVersion() = TestServer.server.setVersion(1, 1)

    private val MainActivity.pager get() = findViewById<ViewPager>(R.id.viewpager)
    private val MainActivity.nav get() = findViewById<BottomNavigationView>(R.id.navigation)

    @Test
    fun switchPageReachesTheRunningMainActivity() {
        val c = start()
        val main = c.get()
        val info = main.packageManager.getActivityInfo(main.componentName, 0)
        // The launch mode is singleTask, and the test delivers the intent from switchPage to the
        // running activity through newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode)
        MainActivity.switchPage(main, MainActivity.PAGE_3)
        val intent = nextStarted()!!
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // Delivering that intent selects page 3 and checks the shop item.
        c.newIntent(intent)
        assertEquals(3, main.pager.currentItem)
        assertTrue(main.nav.menu.findItem(R.id.item_shop).isChecked)
        // A plain intent with no page returns the pager to page 0.
        c.newIntent(Intent(main, MainActivity::class.java))
        assertEquals(0, main.pager.currentItem)
    }

    @Test
    fun bottomNavigationSelectsTheTab() {
        val main = start().get()
        // Selecting mine moves the pager to page 4 and recommend moves it to page 1, after which
        // mine is no longer checked.
        main.nav.selectedItemId = R.id.item_mine
        assertEquals(4, main.pager.currentItem)
        assertTrue(main.nav.menu.findItem(R.id.item_mine).isChecked)
        main.nav.selectedItemId = R.id.item_recommend
        assertEquals(1, main.pager.currentItem)
        assertFalse(main.nav.menu.findItem(R.id.item_mine).isChecked)
    }

    /**
     * Depth-first search that returns the first TextView's text, used here to read the toast's
     * custom view.
     */
    private fun text(v: View): String? {
        if (v is android.widget.TextView) return v.text.toString()
        val g = v as? android.view.ViewGroup ?: return null
        for (i in 0 until g.childCount) text(g.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun backTwiceLeaves() {
        val main = start().get()
        // The first back press keeps the activity and shows the exit toast once the looper runs,
        // and a second press then finishes it.
        main.onBackPressed()
        idleFor(100)
        assertFalse(main.isFinishing)
        assertEquals("再按一次退出程序", text(ShadowToast.getLatestToast().view!!))
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun upToDateShowsNoUpdate() {
        // With the server reporting 1 and 1, no UpdatePop is added.
        assertTrue(start(1, 1).get().popups<UpdatePop>().isEmpty())
    }

    @Test
    fun optionalUpdateCanBeClosedAndConfirmOpensTheMarket() {
        // Min 1 and max 2 give an optional update with a visible close icon, and confirm opens the
        // store link for the app and dismisses the popup.
        val main = start(1, 2).get()
        val pop = main.popups<UpdatePop>().single()
        assertEquals(View.VISIBLE, pop.mbinding.ivClose.visibility)
        pop.mbinding.tvConfirm.performClick()
        assertEquals("market://details?id=com.draravik.german", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(pop.isShow)
    }

    @Test
    fun forcedUpdateStaysAfterConfirm() {
        // Min 2 gives a forced update with no close icon. The popup stays after confirm and after
        // a back key.
        val main = start(2, 3).get()
        val pop = main.popups<UpdatePop>().single()
        assertEquals(View.GONE, pop.mbinding.ivClose.visibility)
        pop.mbinding.tvConfirm.performClick()
        assertEquals("market://details?id=com.draravik.german", shadowOf(main).nextStartedActivity.dataString)
        assertTrue(pop.isShow)
        pop.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK))
        assertTrue(pop.isShow)
    }
}
