/*
 * Tests the learning-plan screen, whose three pages each offer four choices, both for the plan it
 * saves and for the messages it gives when a page is left empty. open logs in and waits until all
 * three page adapters hold four items. choose clicks a row on one page and lets 400 ms pass. ok
 * presses the screen's own button and returns the last toast.
 */
package com.draravik.module_main.plan

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draravik.aieducation.utils.getUserInfo
import com.draravik.aieducation.utils.hasCustom
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.login.clickItem
import com.draravik.module_main.login.freshApp
import com.draravik.module_main.login.idle
import com.draravik.module_main.login.lastToast
import com.draravik.module_main.login.names
import com.draravik.module_main.login.popup
import com.draravik.module_main.login.started
import com.draravik.module_main.widget.LearnPlanPop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LearningPlanActivityTest {
    private lateinit var activity: LearningPlanActivity

    @Before
    fun setUp() = freshApp()

    private fun open(phone: String) {
        loginAs(phone)
        activity = Robolectric.buildActivity(LearningPlanActivity::class.java).setup().get()
        // Waits for all three pages at once, so a later choose never clicks a list that is still
        // empty.
        waitFor { listOf(activity.studyFragment, activity.leaveFragment, activity.ageFragment).all { it.mAdapter.itemCount == 4 } }
    }

    private fun choose(page: LearningPlanSubFragment, position: Int) {
        page.requireView().findViewById<RecyclerView>(R.id.RV).clickItem(position)
        idle(400)
    }

    /** The screen's own button (each page holds a tvOk of its own too, found first by id). */
    private fun okButton(): View {
        // The button is searched for among the direct children of the layout root only, so a
        // page's own tvOk deeper down is never matched. single fails unless exactly one child
        // matches.
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        return (0 until root.childCount).map { root.getChildAt(it) }.single { it.id == R.id.tvOk }
    }

    private fun ok(): String? {
        okButton().performClick()
        return lastToast()
    }

    @Test
    fun threeChoicesMakeThePlan() {
        open("13922220041")
        choose(activity.studyFragment, 0)
        assertEquals("2", activity.findViewById<TextView>(R.id.tvNum).text)
        choose(activity.leaveFragment, 1)
        choose(activity.ageFragment, 2)
        okButton().performClick()
        waitFor { activity.isFinishing }
        val result = started().single()
        assertEquals(LearnPlanResultActivity::class.java.name, result.component?.className)
        // The saved plan joins the three chosen labels with commas in the order study page, leave
        // page, age page. In this case those are rows 0, 1 and 2.
        assertEquals("留学,A1,26-35岁", runBlocking { ServiceHelper.apiService.getUserInfo(getUserInfo()!!.userId!!) }.data!!.userInfo!!.userCustomized)
        assertTrue(hasCustom())

        // The result screen is built from the intent the plan screen started, so it receives the
        // same extras.
        val done = Robolectric.buildActivity(LearnPlanResultActivity::class.java, result).setup().get()
        waitFor { done.findViewById<TextView>(R.id.tvProgress).text == "100%" }
        popup<LearnPlanPop>(done)!!.findViewById<View>(R.id.btn2).performClick()
        assertEquals(listOf(MainActivity::class.java.name), started().names())
    }

    @Test
    fun pagesLeftEmptyAreNamedAndSkipGoesToMain() {
        open("13922220042")
        // With nothing chosen, the button reports an empty-content message. After that, each
        // missing page is named in turn, and a second open with only the study page set at its
        // last row asks for the leave page's choice.
        assertEquals("内容为空", ok())
        choose(activity.leaveFragment, 0)
        assertEquals("请选择为什么学德语", ok())
        choose(activity.studyFragment, 0)
        assertEquals("请选择您的年龄阶段", ok())
        open("13922220043")
        choose(activity.studyFragment, 3)
        assertEquals("请选择德语水平阶段", ok())
        // Clears earlier launches so that the skip button's start of MainActivity is the only
        // launch checked.
        started()
        activity.findViewById<View>(R.id.tvJump).performClick()
        assertEquals(listOf(MainActivity::class.java.name), started().names())
    }
}
