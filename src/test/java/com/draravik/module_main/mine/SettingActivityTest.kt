/*
 * Tests the settings and about screens: the version and cache size shown, the pages their rows
 * open, clearing the cache, logging out, cancelling the account, and the three outcomes of an
 * update check. Most tests log in through settings or loginAs and then build the screen. Popups
 * are found with popup and their buttons are clicked by id. The update test changes the version
 * the test server reports and sets it back to 1, 1 in a finally block, so later tests see that
 * value whatever fails.
 */
package com.draravik.module_main.mine

import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.draravik.aieducation.utils.isLogin
import com.draravik.german.TestServer
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.lib_common.window.window.ConfirmWindow
import com.draravik.module_main.R
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.login.freshApp
import com.draravik.module_main.login.idle
import com.draravik.module_main.login.lastToast
import com.draravik.module_main.login.names
import com.draravik.module_main.login.popup
import com.draravik.module_main.login.started
import com.draravik.module_main.web.CommonJSWebActivity
import com.draravik.module_main.widget.CancelPop
import com.draravik.module_main.widget.LogoutPop
import com.draravik.module_main.widget.UpdatePop
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * Both the policy row and the agreement row open this web activity, so its name is expected
     * twice.
     */
    private val web = CommonJSWebActivity::class.java.name

    @Before
    fun setUp() = freshApp()

    /**
     * Logs in before building the activity, so the screen is created in the logged-in state.
     */
    private fun settings(phone: String): SettingActivity {
        loginAs(phone)
        return Robolectric.buildActivity(SettingActivity::class.java).setup().get()
    }

    @Test
    fun showsVersionAndCacheAndOpensPages() {
        val activity = settings("13922220021")
        assertEquals("v.1.0", activity.findViewById<TextView>(R.id.tvVersion).text)
        // The cache size is either 0K or a number with a unit, such as 12.5MB. Only its form is
        // checked, not the number.
        assertTrue(activity.findViewById<TextView>(R.id.tvCacheSize).text.matches(Regex("0K|[\\d.]+[KMGT]B")))
        for (id in listOf(R.id.rlPolice, R.id.rlAgreemen, R.id.rlAbout)) activity.findViewById<View>(id).performClick()
        val pages = started()
        assertEquals(listOf(web, web, AboutActivity::class.java.name), pages.names())
        assertEquals("http://127.0.0.1:${TestServer.server.port()}/upload/data/zhengce.html", pages[0].getStringExtra(CommonJSWebActivity.URL))
        assertEquals("http://127.0.0.1:${TestServer.server.port()}/upload/data/xieyi.html", pages[1].getStringExtra(CommonJSWebActivity.URL))
    }

    @Test
    fun clearCacheEmptiesItAndLogsOut() {
        loginAs("13922220022")
        // A 4096-byte file is written in the app's cache directory before the screen opens, giving
        // the clean action something it must delete.
        val junk = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "junk.bin").apply { writeBytes(ByteArray(4096)) }
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.rlClean).performClick()
        popup<ConfirmWindow>(activity)!!.findViewById<View>(com.draravik.lib_common.R.id.tv_ok).performClick()
        // Lets the main looper run for 1600 ms so the delayed steps after confirming can finish
        // before the checks.
        idle(1600)
        assertFalse(junk.exists())
        assertFalse(isLogin())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutAndCancelAccount() {
        val first = settings("13922220023")
        first.findViewById<View>(R.id.tvLogOut).performClick()
        // btn2 of the logout popup confirms. The login is cleared and the screen is finishing
        // right after the click, with no wait.
        popup<LogoutPop>(first)!!.findViewById<View>(R.id.btn2).performClick()
        assertFalse(isLogin())
        assertTrue(first.isFinishing)

        val second = settings("13922220024")
        // The id is read before cancelling because the stored user is cleared afterwards. A server
        // lookup by this id must then return no user.
        val userId = com.draravik.aieducation.utils.getUserId()
        second.findViewById<View>(R.id.rlCancel).performClick()
        popup<CancelPop>(second)!!.findViewById<View>(R.id.btn1).performClick()
        waitFor { second.isFinishing }
        assertFalse(isLogin())
        assertNull(runBlocking { ServiceHelper.apiService.getUserInfo(userId) }.data?.userInfo)
    }

    @Test
    fun aboutShowsTheAppAndItsThreeUpdateOutcomes() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // An icon is registered for the app's own package so that the about screen's icon view has
        // a drawable to load.
        org.robolectric.Shadows.shadowOf(app.packageManager).setApplicationIcon(app.packageName, android.graphics.drawable.ColorDrawable(android.graphics.Color.GREEN))
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(about.getString(R.string.app_name), about.findViewById<TextView>(R.id.tvAppName).text)
        assertEquals("v.1.0", about.findViewById<TextView>(R.id.tvVersion).text)
        waitFor { about.findViewById<ImageView>(R.id.ivApp).drawable != null }
        about.findViewById<View>(R.id.rlAgreement).performClick()
        assertEquals("http://127.0.0.1:${TestServer.server.port()}/upload/data/xieyi.html", started().single().getStringExtra(CommonJSWebActivity.URL))

        val update = about.findViewById<View>(R.id.rlUpdate)
        try {
            update.performClick()
            waitFor { lastToast() == "已经是最新版本" }
            assertNull(popup<UpdatePop>(about))

            // setVersion changes what the server reports. With 1, 2 the popup is optional: the
            // close icon shows, and confirming opens the market page and dismisses the popup.
            TestServer.server.setVersion(1, 2)
            update.performClick()
            waitFor { popup<UpdatePop>(about) != null }
            val optional = popup<UpdatePop>(about)!!
            assertEquals(View.VISIBLE, optional.findViewById<View>(R.id.ivClose).visibility)
            optional.findViewById<View>(R.id.tvConfirm).performClick()
            assertEquals("market://details?id=${about.packageName}", started().single().dataString)
            assertFalse(optional.isShow)

            // With 2, 3 the popup is forced: the close icon is gone, a back key does not dismiss
            // it, and confirming opens the market page while the popup stays shown.
            TestServer.server.setVersion(2, 3)
            update.performClick()
            waitFor { popup<UpdatePop>(about) != null }
            val forced = popup<UpdatePop>(about)!!
            assertEquals(View.GONE, forced.findViewById<View>(R.id.ivClose).visibility)
            forced.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            forced.findViewById<View>(R.id.tvConfirm).performClick()
            assertNotNull(started().single().dataString)
            assertTrue(forced.isShow)
        } finally {
            TestServer.server.setVersion(1, 1)
        }
    }
}
