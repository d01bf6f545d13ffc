package com.pellalix.kana.util

import android.util.Log
import com.pellalix.kana.KanaConfig

/**
 * Writes to the Android log only while [KanaConfig.LOGS] is on.
 */
object Logcat {
    fun e(tag: String, message: String) {
        if (KanaConfig.LOGS) {
            Log.e(tag, message)
        }
    }
}
