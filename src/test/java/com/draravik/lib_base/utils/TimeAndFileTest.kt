/*
 * Checks the time and file helpers: play-time formatting, local day boundaries, UTC text
 * conversion, cache sizing and clearing, and turning content URIs into paths, bitmaps and asset
 * text. Each test builds its own inputs in the Robolectric context ctx and compares exact outputs,
 * including whether streams and asset references are released.
 */
package com.draravik.lib_base.utils

import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class TimeAndFileTest {
    @Test
    fun playTimesRoundAndPadMinutesAndSeconds() {
        // getTimeStr reads seconds as minutes and seconds with zero padding and no hour field, so
        // 3700 s is 61 min 40 s and shows as 61:40.
        assertEquals(listOf("00:59", "02:05", "61:40"), listOf(59, 125, 3700).map { getTimeStr(it) })
        // millis2Time rounds to the nearest second: 9400 ms gives 9 s, 125400 ms gives 125 s
        // (02:05), and 59600 ms rounds up to 60 s and shows 01:00.
        assertEquals(listOf("00:09", "02:05", "01:00"), listOf(9400, 125400, 59600).map { TimeUtils.millis2Time(it) })
    }

    @Test
    fun daysSplitAtLocalMidnight() {
        // Midnight is built in the default time zone, so the checks hold wherever the test runs.
        val midnight = Calendar.getInstance().apply { set(2024, Calendar.JUNE, 10, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        assertEquals(midnight, getTimeStamp("2024-06-10", "yyyy-MM-dd"))
        // Twenty-three hours after midnight is the same day, one millisecond before midnight is
        // the previous day, and exactly 24 hours later is the next day.
        assertTrue(isSameDay(midnight, midnight + 23 * 3600_000L))
        assertFalse(isSameDay(midnight - 1, midnight))
        assertFalse(isSameDay(midnight, midnight + 24 * 3600_000L))
        // Text that cannot be parsed gives the current time instead of throwing, so only closeness
        // to now is asserted.
        assertTrue(Math.abs(getTimeStamp("no date", "yyyy-MM-dd") - System.currentTimeMillis()) < 5000)
    }

    @Test
    fun utcTextAndMillisConvertBothWays() {
        // Both directions use UTC: epoch zero formats as 1970-01-01 00:00:00, ten seconds past it
        // parses to 10000, and text that cannot be parsed gives 0.
        assertEquals("1970-01-01 00:00:00", TimeUtils.millisToUTC(0))
        assertEquals(10_000L, TimeUtils.utcToMills("1970-01-01 00:00:10"))
        assertEquals(0L, TimeUtils.utcToMills("garbage"))
    }

    @Test
    fun cacheSizeCountsBothCachesAndClearingKeepsTheFolders() {
        // External storage is marked mounted so that the external cache counts. Then 2048 bytes in
        // a nested internal folder plus 3072 external bytes total 5120, which formats as 5.00KB.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val inner = File(ctx.cacheDir, "img").apply { mkdirs() }
        File(inner, "a").writeBytes(ByteArray(2048))
        File(ctx.externalCacheDir, "b").writeBytes(ByteArray(3072))
        assertEquals("5.00KB", getAllCacheSize(ctx))
        assertEquals(5120L, CleanDataUtils.getTotalCacheSize(ctx))
        // After clearing, the total formats as 0K but the nested folder still exists, so files go
        // and directories stay. The last line shows 1.5 MB in bytes formatting as 1.50MB.
        CleanDataUtils.clearAllCache(ctx)
        assertEquals("0K", CleanDataUtils.getFormatSize(CleanDataUtils.getTotalCacheSize(ctx)))
        assertTrue(inner.isDirectory)
        assertEquals("1.50MB", getFormatSize(1.5 * 1024 * 1024))
    }

    @Test
    fun documentsResolveToSharedStorageAndReadStreamsAreClosed() {
        val docs = "com.android.externalstorage.documents"
        // Registering a documents provider under the external storage authority lets the
        // primary:DCIM/a.jpg document id resolve to a path under the external storage directory.
        shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE),
            ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = docs } })
        assertEquals("${Environment.getExternalStorageDirectory()}/DCIM/a.jpg",
            uriToPath(DocumentsContract.buildDocumentUri(docs, "primary:DCIM/a.jpg"), ctx))

        val closed = mutableListOf<Boolean>()
        val uri = Uri.parse("content://pics/a.png")
        // Each stream the resolver opens gets its own slot in closed, and the expected two true
        // entries show that uriToBitmap opened the URI twice and closed both streams.
        shadowOf(ctx.contentResolver).registerInputStreamSupplier(uri) {
            val i = closed.size
            closed += false
            object : ByteArrayInputStream(ByteArray(0)) { override fun close() { closed[i] = true } }
        }
        uriToBitmap(ctx, uri)
        assertEquals(listOf(true, true), closed)

        // The AssetManager's mNumRefs is read before and after the call, and an unchanged count
        // shows that getAssertString released what it opened.
        val refs = { ReflectionHelpers.getField<Int>(ctx.assets, "mNumRefs") }
        val before = refs()
        assertTrue(ctx.getAssertString("yuanlist.json").startsWith("{ \"list\": [ "))
        assertEquals(before, refs())
    }
}
