/*
 * Tests the profile screen: editing the nickname, sex, birthday and avatar and saving them, what a
 * failed avatar upload leaves on the server, and that leaving during a save reports nothing. Each
 * test logs in with its own phone number through open, which builds the activity and waits until
 * the nickname field shows the server's value. serverUser then reads the profile back from the
 * server to check what was stored. pickFromGallery walks the real click path to the gallery
 * request and answers it with a result shaped as the picker returns it. NoPathProvider serves the
 * one case where a content URI has no file behind it.
 */
package com.draravik.module_main.mine

import com.draravik.german.TestServer
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.draravik.german.loginAs
import com.draravik.german.waitFor
import com.draravik.lib_base.viewmodel.ViewStatus
import com.draravik.lib_common.window.window.BottomWindow
import com.draravik.module_main.R
import com.draravik.module_main.idleFor
import com.draravik.module_main.bean.UserInfo
import com.draravik.module_main.http.ServiceHelper
import com.draravik.module_main.login.freshApp
import com.draravik.module_main.login.lastToast
import com.draravik.module_main.login.popup
import com.draravik.lib_network.uploadfile.PictureSelectorUtil
import com.draravik.module_main.widget.DatePickerPop
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Another app's file provider: its rows have a name but no file path. */
class NoPathProvider : ContentProvider() {
    /**
     * onCreate returns true so that Robolectric registers the provider. query always returns one
     * row with only a display-name column, so looking up a file path through it finds none.
     */
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf("_display_name")).apply { addRow(arrayOf("a.png")) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class PersonInfoActivityTest {
    private lateinit var user: UserInfo
    private lateinit var activity: PersonInfoActivity
    private lateinit var screen: ActivityController<PersonInfoActivity>

    @Before
    fun setUp() = freshApp()

    /**
     * Sets user, screen and activity in that order. The other helpers read these lateinit fields,
     * so every test except the provider test calls open before anything else.
     */
    private fun open(phone: String) {
        user = loginAs(phone)
        screen = Robolectric.buildActivity(PersonInfoActivity::class.java).setup()
        activity = screen.get()
        waitFor { nickname().text.toString() == user.nickname }
    }

    private fun nickname() = activity.findViewById<EditText>(R.id.etNike)

    /**
     * Asks the server directly and blocks, so the assertions see what was stored rather than what
     * the screen shows. The !! operators fail the test if the server returns no data or no user.
     */
    private fun serverUser() = runBlocking { ServiceHelper.apiService.getUserInfo(user.userId!!) }.data!!.userInfo!!

    /** Picks [file] from the gallery: the result comes back as PictureSelector hands it over. */
    private fun pickFromGallery(file: File) {
        // PictureSelector ignores an opening within 800 ms of the last one, kept in a static that outlives a test
        com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // The photo row opens a BottomWindow. Its second entry starts the picker for a result, and
        // that request must carry CHOOSE_REQUEST.
        activity.findViewById<android.view.View>(R.id.rlPhoto).performClick()
        popup<BottomWindow>(activity)!!.findViewById<TextView>(com.draravik.lib_common.R.id.tv_second).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, request.requestCode)
        // path and compressPath both point to the file and isCompressed is true, so whichever path
        // the screen reads after the picker returns, it finds the same file.
        val media = LocalMedia().apply { path = file.path; isCompressed = true; compressPath = file.path }
        val result = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
    }

    @Test
    fun editsAndSavesTheProfile() {
        open("13922220011")
        nickname().setText("小德")
        activity.findViewById<android.view.View>(R.id.llMan).performClick()
        activity.findViewById<android.view.View>(R.id.rlTime).performClick()
        popup<DatePickerPop>(activity)!!.findViewById<TextView>(R.id.tvConfirm).performClick()
        // Confirming the picker without moving it gives today's date in yyyy-MM-dd, the same
        // format the birthday is later saved in.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), activity.findViewById<TextView>(R.id.tvTime).text)
        activity.findViewById<android.view.View>(R.id.rlTime).performClick()
        val picker = popup<DatePickerPop>(activity)!!
        // Setting selectedSecond directly sets the picked time in milliseconds; 1 May 1990 in
        // local time then shows as 1990-05-01.
        picker.selectedSecond = Calendar.getInstance().apply { set(1990, Calendar.MAY, 1) }.timeInMillis
        picker.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals("1990-05-01", activity.findViewById<TextView>(R.id.tvTime).text)
        // The avatar is 64 bytes holding the values 0 to 63, a real file that the upload can read
        // and send.
        pickFromGallery(File(activity.cacheDir, "avatar.png").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        activity.findViewById<android.view.View>(R.id.tvSave).performClick()
        waitFor { lastToast() == "修改成功" }
        val saved = serverUser()
        assertEquals("小德", saved.nickname)
        // "1" is the stored value for the llMan choice clicked before saving.
        assertEquals("1", saved.sex)
        assertEquals("1990-05-01", saved.birthday)
        // The saved avatar URL must point at the local test server's upload files path, which
        // shows the upload ran before the profile was saved.
        assertTrue(saved.profileUrl!!.startsWith("http://127.0.0.1:${TestServer.server.port()}/upload/files/"))
    }

    @Test
    fun aFailedUploadSavesNothing() {
        open("13922220012")
        nickname().setText("小德")
        // The picked "picture" is a directory, so no bytes can be read from it. The save must then
        // toast something other than success and leave the server's nickname as it was.
        pickFromGallery(File(activity.cacheDir, "unreadable.png").apply { mkdirs() })
        // the toast of an earlier test is not this one's
        org.robolectric.util.ReflectionHelpers.setStaticField(com.blankj.utilcode.util.ToastUtils::class.java, "sWeakToast", null)
        activity.findViewById<android.view.View>(R.id.tvSave).performClick()
        waitFor { !lastToast().isNullOrEmpty() }
        assertNotEquals("修改成功", lastToast())
        assertEquals(user.nickname, serverUser().nickname)
    }

    @Test
    fun aContentUriWithoutAFilePathGivesNoPath() {
        // Registers NoPathProvider under the other.files authority so the URI below resolves to
        // it.
        Robolectric.setupContentProvider(NoPathProvider::class.java, "other.files")
        assertNull(PictureSelectorUtil.getFilePathByUri(Uri.parse("content://other.files/a.png"), RuntimeEnvironment.getApplication()))
    }

    @Test
    fun leavingWhileSavingShowsNoError() {
        open("13922220013")
        org.robolectric.util.ReflectionHelpers.setStaticField(com.blankj.utilcode.util.ToastUtils::class.java, "sWeakToast", null)
        // Save is tapped and the activity is paused, stopped and destroyed at once, before the
        // request returns. After one second of main-looper time, no toast may have been shown and
        // the view model must not have gone to REFRESH_ERROR.
        activity.findViewById<android.view.View>(R.id.tvSave).performClick()
        screen.pause().stop().destroy()
        idleFor(1000)
        assertNull(lastToast())
        assertNotEquals(ViewStatus.REFRESH_ERROR, activity.mViewModel.viewStatus.value)
    }
}
