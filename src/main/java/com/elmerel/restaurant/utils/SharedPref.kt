/*
 * Keeps one private SharedPreferences file behind a process-wide singleton with typed getters and
 * setters. getInstance builds the object on its first call, and the init block stores it in the
 * companion field. Later calls return that same object whatever context they pass. Setters write
 * asynchronously with apply, and getters fall back to an empty string, false, 0 or 0F when a key
 * is missing.
 */
package com.elmerel.restaurant.utils

import android.content.Context
import android.content.SharedPreferences

private const val SharedPrefFile = "ElmeRel"

class SharedPref private constructor(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SharedPrefFile, Context.MODE_PRIVATE)

    init {
        mInstance = this
    }

    fun setString(name: String, value: String) {
        sharedPreferences.edit().putString(name, value).apply()
    }

    fun getString(name: String): String {
        return sharedPreferences.getString(name, "")!!
    }

    fun setBoolean(name: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(name, value).apply()
    }

    fun getBoolean(name: String): Boolean {
        return sharedPreferences.getBoolean(name, false)
    }

    /**
     * Removes every key in the file, so every getter afterwards returns its default.
     */
    fun clearAllPreferences() {
        sharedPreferences.edit().clear().apply()
    }

    fun setInt(key: String, _value: Int) {
        sharedPreferences.edit().putInt(key, _value).apply()
    }

    fun getInt(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    fun setFloat(key: String, _value: Float) {
        sharedPreferences.edit().putFloat(key, _value).apply()
    }

    fun getFloat(key: String): Float {
        return sharedPreferences.getFloat(key, 0F)
    }


    companion object {
        private lateinit var mInstance: SharedPref
        fun getInstance(context: Context): SharedPref {
            // The constructor registers itself as the shared instance
            if (!::mInstance.isInitialized) {
                SharedPref(context)
            }
            return mInstance
        }

    }


}
