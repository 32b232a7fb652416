/*
 * Checks that ServiceHelper.apiService reaches the running TestServer: after logging in a fresh
 * number, fetching that user's info returns code 200 and the phone number stored with the +86
 * prefix.
 */
package com.draravik.module_main.http

import com.draravik.german.loginAs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceHelperTest {
    @Test
    fun apiServiceReachesTheServerOfTheSetting() {
        val user = loginAs("13900000099")
        val found = runBlocking { ServiceHelper.apiService.getUserInfo(user.userId!!) }
        assertEquals(200, found.code)
        assertEquals("+8613900000099", found.data?.userInfo?.phone)
    }
}
