/*
 * Keeps a quiz score in the app's default shared preferences: successful answers, total answers
 * and the time of the last reset. Every write goes through mutatePrefs, which puts all of one
 * call's changes into a single editor and applies it asynchronously.
 */
package com.pellalix.kana.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class PreferenceUtility(context: Context) {
    companion object {
        val KEY_SUCCESS = "success"
        val KEY_OVERALL = "overall"
        val KEY_LAST_RESET = "last_reset"
    }

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun resetScore() {
        mutatePrefs {
            putInt(KEY_OVERALL, 0)
            putInt(KEY_SUCCESS, 0)
            // Stored as epoch milliseconds.
            putLong(KEY_LAST_RESET, System.currentTimeMillis())
        }
    }

    /**
     * Both counters rise together, so a success is also counted as an answer.
     */
    fun incrementSuccess() {
        mutatePrefs {
            putInt(KEY_SUCCESS, getSuccess() + 1)
            putInt(KEY_OVERALL, getOverall() + 1)
        }
    }

    fun incrementOverall() {
        mutatePrefs {
            putInt(KEY_OVERALL, getOverall() + 1)
        }
    }

    fun getSuccess() = preferences.getInt(KEY_SUCCESS, 0)

    fun getOverall() = preferences.getInt(KEY_OVERALL, 0)

    /**
     * Returns 0 if the score has never been reset.
     */
    fun getLastReset() = preferences.getLong(KEY_LAST_RESET, 0)

    private inline fun mutatePrefs(action: SharedPreferences.Editor.() -> Unit) {
        val editor = preferences.edit()
        editor.action()
        editor.apply()
    }
}
