/*
 * Drives the SMS-code login screen. Before each test, freshApp and cleanUserInfo leave no session,
 * no leftover activities and no queued starts, and a new LoginActivity is built. login fills in
 * the phone, the code and the agreement box, then taps the login button. Results are read through
 * lastToast, the stored user info and the list of started activities. The tests cover the code
 * countdown, where users without and with a plan are sent, the tick area in the agreement text,
 * and each refused input.
 */
package com.draravik.module_main.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.CheckBox
import android.widget.TextView
import com.draravik.aieducation.utils.cleanUserInfo
import com.draravik.aieducation.utils.getUserInfo
import com.draravik.german.TestServer
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.module_main.MainActivity
import com.draravik.module_main.R
import com.draravik.module_main.bean.UpdateUser
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.plan.LearningPlanActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var activity: LoginActivity

    @Before
    fun open() {
        freshApp()
        cleanUserInfo()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun tv(id: Int) = activity.findViewById<TextView>(id)

    /**
     * code may be null, which leaves the code field empty.
     */
    private fun login(phone: String, code: String?, agree: Boolean = true) {
        tv(R.id.etPhone).text = phone
        tv(R.id.etCode).text = code
        activity.findViewById<CheckBox>(R.id.cbAgreement).isChecked = agree
        tv(R.id.tvLogin).performClick()
    }

    @Test
    fun codeLoginWithoutPlanLeadsToThePlan() {
        tv(R.id.etPhone).text = "13911110001"
        tv(R.id.getCode).performClick()
        waitFor { lastToast() == "已发送验证码至：+8613911110001" }
        // After a successful send, the button shows the countdown; the test waits for its first
        // value, then for the tick to 59.
        waitFor { tv(R.id.getCode).text == "60秒后重新获取" }
        // a tap while the countdown runs neither sends a new code nor starts a second countdown
        waitFor { tv(R.id.getCode).text == "59秒后重新获取" }
        // Kept to prove that the second tap below does not make the server issue a new code.
        val code = TestServer.server.lastCode("13911110001")
        tv(R.id.getCode).performClick()
        // The real sleep gives any request the tap might start time to reach the server before the
        // looper runs.
        Thread.sleep(300)
        idle(0)
        assertEquals("59秒后重新获取", tv(R.id.getCode).text)
        assertEquals(code, TestServer.server.lastCode("13911110001"))
        login("13911110001", TestServer.server.lastCode("13911110001"))
        waitFor { activity.isFinishing }
        assertEquals("+8613911110001", getUserInfo()?.phone)
        // A new user has no plan yet, so the only screen started is LearningPlanActivity.
        assertEquals(listOf(LearningPlanActivity::class.java.name), started().names())
    }

    @Test
    fun theLastCharacterOfTheLeadingTextTicksTheBox() {
        val tip = tv(R.id.tvAgreementTip)
        (tip.text as Spanned).getSpans(6, 7, ClickableSpan::class.java).single().onClick(tip)
        assertTrue(activity.findViewById<CheckBox>(R.id.cbAgreement).isChecked)
    }

    @Test
    fun userWithAPlanGoesToMain() {
        val user = loginAs("13911110002")
        // Saving a userCustomized value through the API gives the user a plan; the session is then
        // cleared so the screen logs in again.
        runBlocking { ServiceHelper.apiService.updateUser(UpdateUser(user.userId, userCustomized = "留学,A1,18岁以下")) }
        cleanUserInfo()
        runBlocking { ServiceHelper.apiService.getSmsCode("+8613911110002") }
        login("13911110002", TestServer.server.lastCode("13911110002"))
        waitFor { activity.isFinishing }
        assertEquals(listOf(MainActivity::class.java.name), started().names())
    }

    @Test
    fun badValuesAreRefusedWithAToast() {
        tv(R.id.etPhone).text = "1391111"
        tv(R.id.getCode).performClick()
        assertEquals("请输入正确的手机号", lastToast())
        assertNull(TestServer.server.lastCode("1391111"))
        // The label keeps its initial text, showing that no countdown started.
        assertEquals("获取验证码", tv(R.id.getCode).text)

        // Each refused input shows its own toast before any login request.
        login("13911110003", "")
        assertEquals("请输入验证码", lastToast())
        login("13911110003", "123456", agree = false)
        assertEquals("请阅读并同意《用户协议》《隐私政策》", lastToast())

        runBlocking { ServiceHelper.apiService.getSmsCode("+8613911110003") }
        // Picks a code that is certain to differ from the one the server issued.
        val wrong = if (TestServer.server.lastCode("13911110003") == "000000") "111111" else "000000"
        login("13911110003", wrong)
        waitFor { lastToast() == "验证码错误" }
        // Extra looper time shows the screen does not finish later either.
        idle(600)
        assertFalse(activity.isFinishing)
        assertNull(getUserInfo())
        assertEquals(emptyList<String>(), started().names())
    }
}
