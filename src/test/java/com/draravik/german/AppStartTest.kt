/*
 * Robolectric tests of app start. The splash either goes straight to MainActivity or first shows
 * AgreementPop while the first-run flag is set. The flag is stored through KvUtils and read with
 * firstRunApp(). Agreeing clears the flag, while declining finishes the splash and keeps it.
 * Started activities are read from the splash's shadow rather than actually launched.
 */
package com.draravik.german

import androidx.viewpager.widget.ViewPager
import com.draravik.aieducation.utils.firstRunApp
import com.draravik.lib_base.utils.mmkv.KvUtils
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.SplashActivity
import com.draravik.module_main.popups
import com.draravik.module_main.widget.AgreementPop
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherLeadsToMainWithFiveTabs() {
        // Clearing the first-run flag skips the agreement, so the splash starts MainActivity at
        // once.
        KvUtils.put("key-sp-first-run", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // MainActivity is built from the captured intent, so it gets the extras the splash sent.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(5, main.findViewById<ViewPager>(R.id.viewpager).adapter?.count)
        assertEquals(5, main.findViewById<BottomNavigationView>(R.id.navigation).menu.size())
    }

    @Test
    fun firstRunAgreementGoesOnOnceAgreedAndIsRemembered() {
        // With no stored flag the run counts as the first, so nothing is started until the
        // agreement is answered.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(shadowOf(splash).nextStartedActivity)
        splash.popups<AgreementPop>().single().findViewById<android.view.View>(R.id.blt_agree_yes).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertFalse(firstRunApp())
        // A second splash reads the stored flag and shows no popup.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(again.popups<AgreementPop>().isEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun decliningTheAgreementLeaves() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.popups<AgreementPop>().single().findViewById<android.view.View>(R.id.blt_agree_no).performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Declining leaves the flag untouched, so the next start would ask again.
        assertTrue(firstRunApp())
    }
}
