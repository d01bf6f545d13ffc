/*
 * Stand-in for part of Anko (org.jetbrains.anko), which no registry here serves: the members the
 * app calls to build its screens in code, written for this project.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

/** Builds a screen into the [AnkoContext] that it is given. */
interface AnkoComponent<T> {
    fun createView(ui: AnkoContext<T>): View
}

/**
 * The root that a DSL block adds its top view to: that view becomes [view] and, for an activity
 * built through [setContentView], the activity's content.
 */
class AnkoContext<T>(val ctx: Context, private val owner: T, private val setContentView: Boolean) : ViewManager {

    lateinit var view: View
        private set

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        this.view = view
        if (setContentView) {
            (owner as Activity).setContentView(view)
        }
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException("The root view of an AnkoContext cannot be removed")
    }

    companion object {
        fun create(ctx: Context): AnkoContext<Context> = AnkoContext(ctx, ctx, false)
    }
}

fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
    createView(AnkoContext(activity, activity, true))
