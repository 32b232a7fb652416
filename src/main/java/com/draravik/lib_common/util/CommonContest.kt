/*
 * Declares a compile-time constant base address for image URLs.
 */
package com.draravik.lib_common.util

const val IMAGE_BASE_URL = "http://img.example/"
