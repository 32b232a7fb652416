/*
 * Exercises the Home tab of MainActivity end to end against TestServer. openHome builds
 * MainActivity and waits until the banner, the boutique list and the experience list all have
 * content. Every test starts with it, and main is only set after that call. pull attaches a state
 * listener to the refresh layout, starts a refresh, and returns once the layout is back at None,
 * asserting that it passed through Refreshing. The tests cover feed counts, a HomePop shown once
 * but not after refresh, failed requests that still end refresh or loading, and where each banner,
 * row, card and shortcut leads.
 */
package com.draravik.module_main.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draravik.aieducation.utils.cleanUserInfo
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.bean.CourseListModel
import com.draravik.module_main.course.CourseDetailActivity
import com.draravik.module_main.idleFor
import com.draravik.module_main.mine.AboutActivity
import com.draravik.module_main.nextStarted
import com.draravik.module_main.popups
import com.draravik.module_main.tapPage
import com.draravik.module_main.tapRow
import com.draravik.module_main.web.CommonJSWebActivity
import com.draravik.module_main.widget.HomePop
import com.draravik.module_main.widget.UnlockPop
import com.lxj.xpopup.impl.LoadingPopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.draravik.german.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Set by openHome; every helper below reads it, so none may run before openHome.
     */
    private lateinit var main: MainActivity
    /**
     * Generic lookup on main; the caller fixes the view type through the type argument or the
     * assignment target.
     */
    private fun <T : View> v(id: Int): T = main.findViewById(id)
    private fun rv(id: Int) = v<RecyclerView>(id)

    /** MainActivity on its Home tab, after the Home feed has arrived from the stand-in server. */
    private fun openHome() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleFor(400)
        waitFor { v<Banner<*, *>>(R.id.banner).adapter != null && rv(R.id.boutiqueRV).adapter!!.itemCount > 0 && rv(R.id.experienceRV).adapter!!.itemCount > 0 }
        idleFor(600)
    }

    /** Pulls to refresh and waits until the refresh has run and ended. */
    private fun pull(refresh: SmartRefreshLayout) {
        val states = mutableListOf<RefreshState>()
        // Every state passed through is recorded, because the final state None alone cannot show
        // whether a refresh ever ran.
        refresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(layout: RefreshLayout, old: RefreshState, new: RefreshState) { states += new }
        })
        refresh.autoRefresh()
        // Each poll first advances the main looper, so the refresh's posted work and its end can
        // happen.
        waitFor { idleFor(100); refresh.state == RefreshState.None }
        // Fails if autoRefresh did nothing and the state never left None.
        assertTrue(RefreshState.Refreshing in states)
    }

    private fun startedClass() = nextStarted()?.component?.className

    /**
     * Shared check for flows that show a loading popup before opening AboutActivity; the start is
     * read only after the popup disappears.
     */
    private fun waitForAbout() {
        waitFor { main.popups<LoadingPopupView>().isEmpty() }
        assertEquals(AboutActivity::class.java.name, startedClass())
    }

    @Test
    fun feedShowsBannersCoursesCardsAndThePopupOnceAcrossRefresh() {
        openHome()
        assertEquals(2, v<Banner<*, *>>(R.id.banner).realCount)
        assertEquals(4, rv(R.id.boutiqueRV).adapter!!.itemCount)
        assertEquals(2, rv(R.id.experienceRV).adapter!!.itemCount)
        assertEquals(3, rv(R.id.moreRv).adapter!!.itemCount)
        // The popup is shown once along with the feed; after it is closed, a refresh must not show
        // it again.
        assertEquals(1, main.popups<HomePop>().size)
        main.popups<HomePop>().single().findViewById<View>(R.id.iv_close).performClick()
        val refresh = v<SmartRefreshLayout>(R.id.refresh)
        pull(refresh)
        assertTrue(main.popups<HomePop>().isEmpty())
    }

    @Test
    fun failedBannerRequestStillEndsTheRefresh() {
        openHome()
        // failNext makes the next banner request fail; pull must still see the layout return to
        // None, so a failure cannot leave the refresh stuck.
        TestServer.server.failNext("GET common/publicBanner")
        val refresh = v<SmartRefreshLayout>(R.id.refresh)
        pull(refresh)
    }

    @Test
    fun bannerOpensItsPageOrTheWeChatFlowWhenItHasNone() {
        openHome()
        val banner = v<Banner<*, *>>(R.id.banner)
        // Page 0 has a page URL and opens the web screen; page 1 has none and takes the flow that
        // ends in AboutActivity.
        banner.tapPage(0)
        val web = nextStarted()!!
        assertEquals(CommonJSWebActivity::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra(CommonJSWebActivity.URL)!!.endsWith("/upload/data/course.html"))
        banner.tapPage(1)
        waitForAbout()
    }

    @Test
    fun cultureCourseOpensDetailOnlyWhenLoggedIn() {
        // While logged out, tapping a culture course starts nothing and shows a dialog instead.
        cleanUserInfo()
        openHome()
        rv(R.id.boutiqueRV).tapRow(0)
        assertNull(nextStarted())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
        // After login, the same tap opens the detail screen with course 1 as its model.
        loginAs()
        rv(R.id.boutiqueRV).tapRow(0)
        val detail = nextStarted()!!
        assertEquals(CourseDetailActivity::class.java.name, detail.component?.className)
        assertEquals("1", (detail.getSerializableExtra(CourseDetailActivity.MODEL) as CourseListModel).id)
    }

    @Test
    fun experienceCourseShowsUnlockPopWhoseButtonsGoToWeChat() {
        openHome()
        rv(R.id.experienceRV).tapRow(0)
        // The unlock popup's tvAdd and btn lead to the same flow; the btn tap also dismisses the
        // popup, as checked below.
        main.popups<UnlockPop>().single().mbinding.tvAdd.performClick()
        waitForAbout()
        rv(R.id.experienceRV).tapRow(1)
        main.popups<UnlockPop>().single().mbinding.btn.performClick()
        assertTrue(main.popups<UnlockPop>().isEmpty())
        waitForAbout()
    }

    @Test
    fun cardsAndShortcutsOpenTheirScreens() {
        openHome()
        rv(R.id.moreRv).tapRow(0)
        val card = nextStarted()!!
        assertEquals("http://app.example/app_page/#/understand1", card.getStringExtra(CommonJSWebActivity.URL))
        assertEquals("一分钟走进示例学堂", card.getStringExtra(CommonJSWebActivity.TITLE))
        v<View>(R.id.ivLetter).performClick()
        assertEquals(LetterListActivity::class.java.name, startedClass())
        v<View>(R.id.ivTranslate).performClick()
        // The translate shortcut restarts MainActivity asking for page index 2; -1 would mean the
        // extra is missing.
        assertEquals(2, nextStarted()!!.getIntExtra(MainActivity.PARAMS_CURRENT_PAGE_INDEX, -1))
        v<View>(R.id.ivAdvice).performClick()
        waitForAbout()
    }

    @Test
    fun failedWeChatConfigOpensNothingAndHidesLoading() {
        openHome()
        // With the config request failing, the loading popup must still close and no screen may
        // start.
        TestServer.server.failNext("GET wx/configInfo")
        v<View>(R.id.ivAdvice).performClick()
        waitFor { main.popups<LoadingPopupView>().isEmpty() }
        // Extra looper time catches a start posted just after the popup closed.
        idleFor(200)
        assertNull(nextStarted())
    }
}
