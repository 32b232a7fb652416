/*
 * Checks that DsUtil returns each stored Int, String and Double, falls back to the given default
 * for a key never written, and after clearData returns the defaults again for keys it had held.
 */
package com.draravik.lib_base.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DsUtilTest {
    @Test
    fun dataStoreKeepsEachTypeUntilCleared() {
        DsUtil.putData("n", 5)
        DsUtil.putData("s", "Wort")
        DsUtil.putData("d", 1.5)
        assertEquals(listOf(5, "Wort", 1.5, true), listOf(DsUtil.getData("n", 0), DsUtil.getData("s", ""), DsUtil.getData("d", 0.0), DsUtil.getData("missing", true)))
        DsUtil.clearData()
        assertEquals(0 to "", DsUtil.getData("n", 0) to DsUtil.getData("s", ""))
    }
}
