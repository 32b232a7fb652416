/*
 * Exercises two persistent stores under Robolectric: the key-value store behind the user and
 * first-run helpers, and the shared preferences that hold the device header and plain ints and
 * booleans. Each test reads the empty state, writes, reads back, then removes the keys and checks
 * that the defaults return.
 */
package com.draravik.lib_base.utils

import android.os.Build
import android.util.Base64
import com.draravik.aieducation.utils.cacheUserInfo
import com.draravik.aieducation.utils.cleanUserInfo
import com.draravik.aieducation.utils.firstRunApp
import com.draravik.aieducation.utils.isLogin
import com.draravik.aieducation.utils.userId
import com.draravik.lib_base.utils.mmkv.KvUtils
import com.draravik.lib_network.request.HeardUtil
import com.draravik.module_main.bean.UserInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    @Test
    fun kvStoreKeepsTheUserAndTheFirstRunFlag() {
        assertEquals("", userId)
        // firstRunApp stays true until the first-run key holds false, which the put below writes
        // directly.
        assertTrue(firstRunApp())
        cacheUserInfo(UserInfo(userId = "u7", nickname = "Anna"))
        KvUtils.put("key-sp-first-run", false)
        assertEquals("u7", userId)
        assertFalse(firstRunApp())
        cleanUserInfo()
        KvUtils.removeKey("key-sp-first-run")
        // Clearing the cached user makes isLogin false, and removing the key makes firstRunApp
        // true again.
        assertFalse(isLogin())
        assertTrue(firstRunApp())
    }

    @Test
    fun preferencesKeepTheDeviceHeader() {
        assertEquals("fallback", getPreferencesString(HeardUtil.HEARD_INFO_KEY, "fallback"))
        HeardUtil.initHeardInfo(ctx)
        // The header string is Base64-encoded JSON, and decoding it shows that initHeardInfo set
        // deviceModel from Build.MODEL and os to Android.
        val sent = JSONObject(String(Base64.decode(HeardUtil.getRuquestHeardStr(), Base64.NO_WRAP)))
        assertEquals(Build.MODEL to "Android", sent.getString("deviceModel") to sent.getString("os"))
        removePreferencesString(HeardUtil.HEARD_INFO_KEY)
        // Once the stored header is removed, the model read back has an empty deviceModel, not the
        // earlier value.
        assertEquals("", HeardUtil.getHeardInfoModel().deviceModel)
        putPreferencesInt("n", 3)
        putPreferencesBoolean("b", true)
        assertEquals(3 to true, getPreferencesInt("n", 0) to getPreferencesBoolean("b", false))
        removePreferencesInt("n")
        assertEquals(0, getPreferencesInt("n", 0))
    }
}
