/*
 * Opens a web page in the base JS-bridge web activity, taking the URL and the title from intent
 * extras. The title is shown in the shared title bar, whose back button finishes the screen.
 * start() packs the extras, and the base class reads url and bridgeWeb to load the page.
 */
package com.draravik.module_main.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.draravik.lib_base.activity.web.BaseJsWebActivity
import com.draravik.lib_base.ext.click
import com.draravik.lib_base.viewmodel.EmptyViewModel
import com.draravik.module_main.databinding.ActivityCourseWebBinding
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * Web page with the shared title bar, loaded in the JS-bridge web view.
 */
class CommonJSWebActivity : BaseJsWebActivity<EmptyViewModel, ActivityCourseWebBinding>() {

    override fun getViewBinding(): ActivityCourseWebBinding {
        return ActivityCourseWebBinding.inflate(layoutInflater)
    }

    override val bridgeWeb: BridgeWebView
        get() = binding.mBridgeWeb

    /**
     * Null when the extra is absent, although start() always sets it.
     */
    override val url: String?
        get() = intent.getStringExtra(URL)

    override fun initView() {
        binding.titleBar.tvTitle.text = intent.getStringExtra(TITLE)
        super.initView()
    }

    override fun initClick() {
        binding.titleBar.ivBack.click {
            finish()
        }
    }

    companion object {
        const val URL = "url"
        const val TITLE = "title"
        const val COURSE_ID = "course_id"

        fun start(context: Context, url: String, title: String?, courseId: String = "") {
            val intent = Intent(context, CommonJSWebActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            intent.putExtra(COURSE_ID, courseId)
            // Top.kt starts it from the application context.
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
                // without it, startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
