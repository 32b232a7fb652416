/*
 * Tests the one-click login that checkToLogin opens for a logged-out user. authPage builds a plain
 * activity and calls checkToLogin with a callback that sets ran. It returns the decor view of the
 * latest dialog after asserting that the dialog is showing and the callback has not run. The tests
 * then tap the login button, the close image and the other-login row, and check the stored user,
 * the started activities and that the dialog closes. NoNumberActivity differs from a plain
 * activity only in its package name, and with it checkToLogin goes straight to LoginActivity.
 */
package com.draravik.module_main.login

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.draravik.aieducation.utils.checkToLogin
import com.draravik.aieducation.utils.cleanUserInfo
import com.draravik.aieducation.utils.getUserInfo
import com.draravik.german.waitFor
import com.draravik.module_main.R
import com.draravik.module_main.plan.LearningPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Walks the view tree depth first, each view before its children; used to find the close image,
 * which has no id.
 */
private fun android.view.View.allViews(): List<android.view.View> =
    listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

/** A device whose number the one-click service cannot read. */
class NoNumberActivity : Activity() {
    override fun getPackageName() = "no.number.here"
}

@RunWith(RobolectricTestRunner::class)
class QuickLoginTest {
    /**
     * Set by the callback passed to checkToLogin; authPage requires it to still be false while the
     * page is showing.
     */
    private var ran = false

    /** The one-click page is a Dialog of a library singleton: close it so that no later test meets it. */
    @After
    fun closeAuthPage() {
        // ?. skips dismiss when no dialog was shown during the test.
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    @Before
    fun loggedOut() {
        freshApp()
        cleanUserInfo()
    }

    private fun authPage(): android.view.View {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        checkToLogin(activity) { ran = true }
        val page = ShadowDialog.getLatestDialog()!!
        assertTrue(page.isShowing)
        assertFalse(ran)
        return page.window!!.decorView
    }

    @Test
    fun authPageLogsTheDeviceNumberIn() {
        val page = authPage()
        val button = page.findViewById<TextView>(R.id.oauth_login)
        assertEquals("本机号码一键登录", button.text)
        assertNotNull(page.findViewById<android.view.View>(R.id.rlOther))
        // The page shows the device number in masked form.
        assertTrue(texts(page).contains("138****0000"))
        button.performClick()
        // Login completes asynchronously: the user info appears first, then the plan screen
        // starts.
        waitFor { getUserInfo() != null }
        assertEquals("+8613800000000", getUserInfo()?.phone)
        waitFor { started().names() == listOf(LearningPlanActivity::class.java.name) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun closeGoesToMainWhileOtherLoginAndAMissingNumberLeadToSmsLogin() {
        // The close image is recognised only by its 7 by 15 layout size; single() fails if no
        // image or several images match.
        val close = authPage().allViews().filterIsInstance<ImageView>().single { it.layoutParams.width == 7 && it.layoutParams.height == 15 }
        close.performClick()
        assertEquals(listOf(com.draravik.module_main.MainActivity::class.java.name), started().names())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        authPage().findViewById<android.view.View>(R.id.rlOther).performClick()
        assertEquals(listOf(LoginActivity::class.java.name), started().names())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val noNumber = Robolectric.buildActivity(NoNumberActivity::class.java).setup().get()
        // No dialog is involved here: the call starts LoginActivity at once and stores no user.
        checkToLogin(noNumber) { ran = true }
        assertEquals(listOf(LoginActivity::class.java.name), started().names())
        assertNull(getUserInfo())
    }
}
