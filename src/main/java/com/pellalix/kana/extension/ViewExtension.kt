/*
 * Sets a view background using the call suited to the running Android version.
 */
package com.pellalix.kana.extension

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View

fun View.setBackgroundCompat(background: Drawable) {
    // setBackground exists only from API 16; older versions fall back to setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        setBackground(background)
    } else {
        setBackgroundDrawable(background)
    }
}
