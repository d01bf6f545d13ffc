/*
 * Adds Context helpers that fetch colors and drawables by resource id through ContextCompat,
 * covering older Android versions.
 */
package com.pellalix.kana.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

fun Context.getColorCompat(id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(this, id)
