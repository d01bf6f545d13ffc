/*
 * Gets the app's main font by passing a string resource's value to FontCache as the font name.
 */
package com.pellalix.kana.util

import android.graphics.Typeface
import com.pellalix.kana.ContextProvider
import com.pellalix.kana.R

object TypefaceUtility {
    fun getMainFont(): Typeface = FontCache.instance.get(ContextProvider.instance.getString(R.string.darts))
}
