/*
 * Lets an Anko layout be written once as a build() extension on AnkoContext, then used as an
 * AnkoComponent or, through getView, built straight from a Context.
 */
package com.pellalix.kana.ui.anko

import android.content.Context
import android.view.View

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

interface FragmentUI : AnkoComponent<Context> {
    fun AnkoContext<Context>.build(): View

    override fun createView(ui: AnkoContext<Context>): View {
        return ui.build()
    }

    fun getView(context: Context): View {
        val ui = AnkoContext.create(context)
        ui.build()
        return ui.view
    }
}
