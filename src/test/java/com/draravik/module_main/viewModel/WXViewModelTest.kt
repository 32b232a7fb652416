/*
 * Checks WXViewModel with WeChat shown as installed: getWXConfig fills wxConfig from the server,
 * and jumpWxApp then starts no activity but leaves a sendReq entry in the WeChat SDK's log.
 */
package com.draravik.module_main.viewModel

import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.draravik.aieducation.utils.jumpWxApp
import com.draravik.german.waitFor
import com.draravik.module_main.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WXViewModelTest {
    @Test
    fun withWeChatInstalledTheConfigOpensTheMiniProgram() {
        val app = RuntimeEnvironment.getApplication()
        // With the package added, Robolectric's package manager reports com.tencent.mm as
        // installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature("00")) })
        val vm = WXViewModel(app)
        vm.getWXConfig()
        waitFor { vm.wxConfig.value != null }
        assertEquals("gh_standin", vm.wxConfig.value!!.userName)
        jumpWxApp(vm.wxConfig.value!!)
        // No activity intent is queued because the jump goes through the SDK, as the log check
        // below shows.
        assertNull(nextStarted())
        assertTrue(ShadowLog.getLogs().any { it.tag == "MicroMsg.SDK.WXApiImplV10" && it.msg.contains("sendReq") })
    }
}
