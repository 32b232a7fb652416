/*
 * Stores and reads single key-value settings through a Preferences DataStore that belongs to the
 * application instance. The public generic calls check the runtime type of the value or default
 * and pass it to a typed private helper, which builds the matching typed key from the string name.
 * Writes run `edit` inside `runBlocking`, and reads take the first snapshot of the `data` flow.
 * Every call therefore blocks the calling thread until the DataStore finishes.
 */
package com.draravik.lib_base.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.draravik.lib_base.application.BaseApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

object DsUtil {
    // The preferences file is named after the application's package
    val BaseApplication.dataStore: DataStore<Preferences> by preferencesDataStore(name = BaseApplication.mAppContext.packageName)
    /**
     * Resolved once, when the object is first used, so `BaseApplication.sInstance` must already be
     * set by then.
     */
    val dataStore = BaseApplication.sInstance.dataStore
    /**
     * Only Int, Long, String, Boolean, Float and Double are accepted; any other runtime type,
     * including null, throws IllegalArgumentException before anything is written.
     */
    fun <T> putData(key: String, value: T) {
        runBlocking {
            when (value) {
                is Int -> putIntData(key, value)
                is Long -> putLongData(key, value)
                is String -> putStringData(key, value)
                is Boolean -> putBooleanData(key, value)
                is Float -> putFloatData(key, value)
                is Double -> putDoubleData(key, value)
                else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
            }
        }
    }

    /**
     * The default's runtime type picks the key type, so getData("count", 5) reads an int key and
     * returns the stored Int or 5 when the key is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: String, defaultValue: T): T {
        val res: Any = when (defaultValue) {
            is Int -> getIntData(key, defaultValue)
            is Long -> getLongData(key, defaultValue)
            is String -> getStringData(key, defaultValue)
            is Boolean -> getBooleanData(key, defaultValue)
            is Float -> getFloatData(key, defaultValue)
            is Double -> getDoubleData(key, defaultValue)
            else -> throw IllegalArgumentException("This type cannot be saved to the Data Store")
        }
        // The branch taken returns the same type as defaultValue, so the unchecked cast to T
        // matches what the caller passed.
        return res as T
    }

    /**
     * Removes every key in this preferences file, not just those written through putData.
     */
    fun clearData() = runBlocking {
        dataStore.edit { prefs ->
            prefs.clear()
        }
    }

    /**
     * The key is rebuilt from its name on each call, so the same string must be paired with the
     * same type when reading it back.
     */
    private suspend fun putIntData(key: String, value: Int) =
        dataStore.edit { prefs ->
            prefs[intPreferencesKey(key)] = value
        }

    private suspend fun putLongData(key: String, value: Long) =
        dataStore.edit { prefs ->
            prefs[longPreferencesKey(key)] = value
        }

    private suspend fun putStringData(key: String, value: String) =
        dataStore.edit { prefs ->
            prefs[stringPreferencesKey(key)] = value
        }

    private suspend fun putBooleanData(key: String, value: Boolean) =
        dataStore.edit { prefs ->
            prefs[booleanPreferencesKey(key)] = value
        }

    private suspend fun putFloatData(key: String, value: Float) =
        dataStore.edit { prefs ->
            prefs[floatPreferencesKey(key)] = value
        }

    private suspend fun putDoubleData(key: String, value: Double) =
        dataStore.edit { prefs ->
            prefs[doublePreferencesKey(key)] = value
        }

    /**
     * `first()` takes the current preferences snapshot once instead of following later changes.
     */
    private fun getIntData(key: String, defaultValue: Int = 0): Int = runBlocking {
        dataStore.data.map {
            it[intPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    private fun getLongData(key: String, defaultValue: Long = 0L): Long = runBlocking {
        dataStore.data.map {
            it[longPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    /**
     * getData always passes a non-null String default, so the `!!` applies only to a value that is
     * already present.
     */
    private fun getStringData(key: String, defaultValue: String? = null): String = runBlocking {
        dataStore.data.map {
            it[stringPreferencesKey(key)] ?: defaultValue
        }.first()!!
    }

    private fun getBooleanData(key: String, defaultValue: Boolean = false): Boolean = runBlocking {
        dataStore.data.map {
            it[booleanPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    private fun getFloatData(key: String, defaultValue: Float = 0f): Float = runBlocking {
        dataStore.data.map {
            it[floatPreferencesKey(key)] ?: defaultValue
        }.first()
    }

    private fun getDoubleData(key: String, defaultValue: Double = 0.0): Double = runBlocking {
        dataStore.data.map {
            it[doublePreferencesKey(key)] ?: defaultValue
        }.first()
    }
}
