/*
 * Top-level helpers that read, write and delete String, Boolean and Int values in one private
 * SharedPreferences file named after the package plus "_preferences". Every call goes through the
 * defaultPreferences getter, and writes are committed with apply().
 */
package com.draravik.lib_base.utils

import android.content.Context
import android.content.SharedPreferences

import com.draravik.lib_base.application.BaseApplication

/**
 * Recomputed on each access from BaseApplication.mAppContext; the preferences object is never
 * cached here.
 */
private val defaultPreferences: SharedPreferences?
    get() = BaseApplication.mAppContext
        .getSharedPreferences(BaseApplication.mAppContext.packageName + "_preferences", Context.MODE_PRIVATE)

//String
fun getPreferencesString(key: String, defaultValue: String?): String? {
    return defaultPreferences?.getString(key, defaultValue)
}

/**
 * apply() updates the in-memory values at once and writes to disk in the background, so a get
 * right after sees the new value.
 */
fun putPreferencesString(key: String, value: String?) =
    defaultPreferences?.edit()?.putString(key, value)?.apply()

/**
 * Removes the key whatever type is stored under it, so all three remove helpers behave the same.
 */
fun removePreferencesString(key: String) =
    defaultPreferences?.edit()?.remove(key)?.apply()

//Boolean
fun getPreferencesBoolean(key: String, defaultValue: Boolean): Boolean {
    // A value of another type stored under this key makes getBoolean throw ClassCastException.
    return defaultPreferences?.getBoolean(key, defaultValue) ?: defaultValue
}

fun putPreferencesBoolean(key: String, value: Boolean) =
    defaultPreferences?.edit()?.putBoolean(key, value)?.apply()

fun removePreferencesBoolean(key: String) =
    defaultPreferences?.edit()?.remove(key)?.apply()

//Int
fun getPreferencesInt(key: String, defaultValue: Int): Int {
    return defaultPreferences?.getInt(key, defaultValue) ?: defaultValue
}

fun putPreferencesInt(key: String, value: Int) =
    defaultPreferences?.edit()?.putInt(key, value)?.apply()

fun removePreferencesInt(key: String) =
    defaultPreferences?.edit()?.remove(key)?.apply()
