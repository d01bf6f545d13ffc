/*
 * Wraps one Context in a process-wide singleton so code without its own Context can read strings,
 * colors, drawables, assets and resources. Each initialize call replaces the singleton, and
 * reading instance before the first call throws UninitializedPropertyAccessException.
 */
package com.pellalix.kana

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.pellalix.kana.extension.getColorCompat
import com.pellalix.kana.extension.getDrawableCompat

/**
 * Allows us to gain context from anywhere passed into [initialize]
 */
class ContextProvider private constructor(val context: Context) {

  /**
   * Reads through the companion's instance rather than this object's own context, so it follows
   * whatever initialize set last.
   */
  val assets: AssetManager
    get() = instance.context.assets

  val resources: Resources
    get() = context.resources

  fun getString(id: Int) = context.getString(id)

  fun getColor(id: Int) = context.getColorCompat(id)

  fun getDrawable(id: Int) = context.getDrawableCompat(id)

  companion object {

    lateinit var instance: ContextProvider
      private set

    fun initialize(context: Context) {
      instance = ContextProvider(context)
    }

  }

}
