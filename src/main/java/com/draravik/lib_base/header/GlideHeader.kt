/*
 * Gives Glide image requests a fixed Referer header, building a new map on each call.
 */
package com.draravik.lib_base.header

import com.bumptech.glide.load.model.Headers

class GlideHeader : Headers {
    override fun getHeaders(): MutableMap<String, String> {
        return HashMap<String, String>().also {
            it["Referer"] = "http://media-host.example/"
        }
    }
}
