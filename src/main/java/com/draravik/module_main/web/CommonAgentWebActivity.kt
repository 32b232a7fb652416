/*
 * Shows a web page in an AgentWeb-based activity. startActivity puts a URL into the intent.
 * onCreate sets the layout and status bar, then initParams copies the URL into webUrl. The url
 * override returns that value, and agentWebParent supplies llContent as the web view's container.
 */
package com.draravik.module_main.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import com.draravik.lib_base.activity.web.BaseAgentWebActivity
import com.draravik.module_main.R
import com.gyf.immersionbar.ImmersionBar
import com.socks.library.KLog

class CommonAgentWebActivity : BaseAgentWebActivity() {

    /**
     * Empty until initParams runs; the url getter returns whatever is stored here at the time it
     * is read.
     */
    var webUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_common_web)
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarView(R.id.vTop)
            .statusBarDarkFont(true).init()

        initParams()
    }

    override val agentWebParent: ViewGroup
        get() = findViewById<LinearLayout>(R.id.llContent)

    override fun initParams() {
        intent?.extras?.apply {
            // Bundle.getString with a default also returns "" when the extra was stored as null,
            // so startActivity(ctx, null) leaves webUrl empty.
            webUrl = getString(WEB_URL, "")
        }
    }

    override val url: String
        get() {
            KLog.d("CommonWebActivity共用", "加载web:$webUrl")
            return webUrl
        }

    companion object {
        const val WEB_URL = "web_url"
        fun startActivity(context: Context?, url: String? = "") {
            val mIntent = Intent(context, CommonAgentWebActivity::class.java)
            // NEW_TASK lets a non-Activity context, such as an application context, start this
            // screen; a null context makes the final call do nothing.
            mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            KLog.d("CommonWebActivity共用", "传递web:$url")
            mIntent.putExtra(WEB_URL, url)
            context?.startActivity(mIntent)
        }
    }
}
