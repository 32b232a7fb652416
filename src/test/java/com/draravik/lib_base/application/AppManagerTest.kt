/*
 * Checks that AppManager's activity stack, filled as activities are created and emptied as they
 * are destroyed, finds, finishes and forgets them. finishActivity(class) finishes only the oldest
 * match, finishAllActivity finishes the rest, and an empty stack gives a null current activity.
 */
package com.draravik.lib_base.application

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class StackedActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class AppManagerTest {
    @Test
    fun applicationKeepsTheStackThatFinishesActivities() {
        val screens = List(3) { Robolectric.buildActivity(StackedActivity::class.java).create() }
        assertTrue(AppManager.containActivity(StackedActivity::class.java))
        assertSame(screens[2].get(), AppManager.currentActivity())
        AppManager.finishActivity(StackedActivity::class.java)
        assertEquals(listOf(true, false, false), screens.map { it.get().isFinishing })
        AppManager.finishAllActivity()
        assertTrue(screens.all { it.get().isFinishing })
        screens.forEach { it.destroy() }
        assertFalse(AppManager.containActivity(StackedActivity::class.java))
        // After the stack is cleared by hand, calling finishActivity() with no argument must still
        // return normally.
        AppManager.getActivityStack().clear()
        AppManager.finishActivity()
        assertNull(AppManager.currentActivity())
    }
}
