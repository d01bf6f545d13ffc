/*
 * Lets Anko layout blocks build a KanaMenuButton: the button is created, configured by the init
 * block, then attached to the parent.
 */
package com.pellalix.kana.extension

import android.view.ViewManager
import com.pellalix.kana.ui.widget.KanaMenuButton
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.kanaMenuButton(init: KanaMenuButton.() -> Unit): KanaMenuButton {
    val button = KanaMenuButton(AnkoInternals.getContext(this))
    // Configuration runs before the button joins the parent.
    button.init()
    AnkoInternals.addView(this, button)
    return button
}
