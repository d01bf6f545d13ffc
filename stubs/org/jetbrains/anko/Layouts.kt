/*
 * Stand-in for part of Anko (org.jetbrains.anko), which no registry here serves: the view
 * builders and layout parameters the app's screens are written with.
 */
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Creates a view in this manager's context, runs [init] on it, then adds it to the manager. */
inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, init: T.() -> Unit): T {
    val view = factory(AnkoInternals.getContext(this))
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

/** Gives this view [params], set up by [init]; both start at wrap_content. */
inline fun <T : View, P : ViewGroup.LayoutParams> T.lparams(params: P, init: P.() -> Unit): T {
    params.init()
    layoutParams = params
    return this
}

open class _FrameLayout(context: Context) : FrameLayout(context) {
    inline fun <T : View> T.lparams(init: FrameLayout.LayoutParams.() -> Unit): T =
        lparams(FrameLayout.LayoutParams(wrapContent, wrapContent), init)
}

open class _LinearLayout(context: Context) : LinearLayout(context) {
    inline fun <T : View> T.lparams(init: LinearLayout.LayoutParams.() -> Unit): T =
        lparams(LinearLayout.LayoutParams(wrapContent, wrapContent), init)
}

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): _FrameLayout = ankoView(::_FrameLayout, init)

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): _LinearLayout = ankoView(::_LinearLayout, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): _LinearLayout = ankoView(::_LinearLayout) {
    orientation = LinearLayout.VERTICAL
    init()
}

inline fun ViewManager.textView(init: TextView.() -> Unit): TextView = ankoView(::TextView, init)

inline fun ViewManager.textView(text: CharSequence, init: TextView.() -> Unit): TextView = ankoView(::TextView) {
    setText(text)
    init()
}

inline fun ViewManager.imageButton(init: ImageButton.() -> Unit): ImageButton = ankoView(::ImageButton, init)

inline fun ViewManager.view(init: View.() -> Unit): View = ankoView(::View, init)
