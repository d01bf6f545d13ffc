/*
 * Stand-in for part of Anko (org.jetbrains.anko), which no registry here serves: dip units and the
 * view properties the app sets. Properties that Android cannot read back are write-only.
 */
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * In this stub, getters of write-only properties throw UnsupportedOperationException. Anko itself
 * throws its own AnkoException from such getters.
 */
private fun writeOnly(): Nothing = throw UnsupportedOperationException("This property can only be set")

fun Context.dip(value: Int): Int = dip(value.toFloat())

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

fun View.dip(value: Float): Int = context.dip(value)

var View.padding: Int
    get() = writeOnly()
    set(value) = setPadding(value, value, value, value)

var View.backgroundColor: Int
    get() = writeOnly()
    set(value) = setBackgroundColor(value)

var View.backgroundResource: Int
    get() = writeOnly()
    set(value) = setBackgroundResource(value)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textResource: Int
    get() = writeOnly()
    set(value) = setText(value)

var ImageView.image: Drawable?
    get() = drawable
    set(value) = setImageDrawable(value)

var ImageView.imageResource: Int
    get() = writeOnly()
    set(value) = setImageResource(value)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = writeOnly()
    set(value) {
        leftMargin = value
        rightMargin = value
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = writeOnly()
    set(value) {
        topMargin = value
        bottomMargin = value
    }
