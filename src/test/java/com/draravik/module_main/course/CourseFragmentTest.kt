/*
 * Checks the course tab of MainActivity. After login, the test switches the bottom navigation to
 * item_recommend and finds the single CourseFragment. It waits until both the course list and the
 * banner have data, then taps the first course. The tap must start CommonJSWebActivity with the
 * course page URL, the title and the course id of the first list entry, which here is course 7.
 */
package com.draravik.module_main.course

import androidx.recyclerview.widget.RecyclerView
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.idleFor
import com.draravik.module_main.nextStarted
import com.draravik.module_main.tapRow
import com.draravik.module_main.web.CommonJSWebActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseFragmentTest {
    @Test
    fun courseTabListsBannersAndCoursesAndATapOpensTheCoursePage() {
        loginAs()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting this menu item is what makes MainActivity show the CourseFragment; single()
        // below fails if it is missing or present twice.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.item_recommend
        idleFor(400)
        val page = main.supportFragmentManager.fragments.filterIsInstance<CourseFragment>().single().view!!
        val list = page.findViewById<RecyclerView>(R.id.mRv)
        val banner = page.findViewById<Banner<*, *>>(R.id.banner)
        // The list and the banner load separately, so the test waits for both before counting.
        waitFor { list.adapter!!.itemCount > 0 && banner.adapter != null }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(1, banner.realCount)
        list.tapRow(0)
        val web = nextStarted()!!
        assertEquals(CommonJSWebActivity::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra(CommonJSWebActivity.URL)!!.endsWith("/upload/data/course.html"))
        assertEquals("德语A1系统课", web.getStringExtra(CommonJSWebActivity.TITLE))
        assertEquals("7", web.getStringExtra(CommonJSWebActivity.COURSE_ID))
    }
}
