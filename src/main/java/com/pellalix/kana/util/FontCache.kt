/*
 * Turns font names into Typeface objects loaded from the app's assets/fonts folder. The single
 * instance scans that folder once, when first used, and maps each name to its file name. get()
 * then creates each Typeface on its first request and reuses it afterwards.
 */
package com.pellalix.kana.util

import android.graphics.Typeface
import com.pellalix.kana.ContextProvider
import java.io.IOException

class FontCache private constructor() {

    companion object {
        private var FONT_DIR = "fonts"
        private var TAG = "FontCache"

        val instance: FontCache by lazy { FontCache() }

        /**
         * Keyed by asset file name, not font name, so two names mapped to the same file share one
         * Typeface.
         */
        private val cache = HashMap<String, Typeface>()

        private val fontMapping = HashMap<String, String>()
    }

    init {
        val am = ContextProvider.instance.resources.assets

        try {
            val fontFileNames = am.list(FONT_DIR)

            // Register every bundled font under its lower-cased name without extension
            fontFileNames.forEach {
                // Cuts from the last dot onward, so "Foo-Bold.otf" gets the key "foo-bold".
                val filename = it.substring(0, it.lastIndexOf('.'))
                val key = filename.toLowerCase()

                fontMapping[key] = it
            }
        } catch (e: IOException) {
            Logcat.e(TAG, "Error loading fonts from assets/fonts.")
        }
    }

    /**
     * The name is stored as given, not lower-cased, and replaces any existing mapping under that
     * name.
     */
    fun addFont(name: String, fontFilename: String) {
        fontMapping[name] = fontFilename
    }

    fun get(fontName: String): Typeface {
        // The lookup is case-sensitive, so bundled fonts must be requested by their lower-cased
        // key.
        val filename = fontMapping[fontName] ?: throw IllegalStateException(
                "Couldn't find font $fontName. Maybe you need to call addFont() first?")

        var typeface = cache[filename]

        if (typeface == null) {
            typeface = getNewTypeface(filename)
        }

        return typeface
    }

    private fun getNewTypeface(fontFilename: String): Typeface {
        val typeface = Typeface.createFromAsset(
                ContextProvider.instance.assets, "${FONT_DIR}/$fontFilename")

        cache[fontFilename] = typeface

        return typeface
    }
}
