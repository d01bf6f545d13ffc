/*
 * Draws a three-bar menu icon from three stacked child views, each tinted white and given equal
 * height. All clicks are routed to a single Kotlin callback. init first installs the internal
 * listener through super, because the public setter is overridden, and then buildView adds the
 * bars. Calling onClick again replaces the earlier callback.
 */
package com.pellalix.kana.ui.widget

import android.content.Context
import android.graphics.Color
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View
import android.widget.LinearLayout
import com.pellalix.kana.R
import org.jetbrains.anko._LinearLayout
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.view

class KanaMenuButton :
    _LinearLayout {

    var clickCallback : ((View?) -> Unit)? = null
        private set
    /**
     * The listener reads clickCallback at click time, so a callback set later still takes effect.
     * While it is null, clicks do nothing.
     */
    private val onClickListener = object: OnClickListener {
        override fun onClick(v: View?) {
            clickCallback?.invoke(v)
        }
    }

    lateinit var topLine: View
    lateinit var middleLine: View
    lateinit var bottomLine: View


    constructor(context: Context) : super(context) {
        init()
    }


    fun onClick(listener: (View?) -> Unit) {
        clickCallback = listener
    }

    /**
     * Listeners passed from outside are dropped, so onClick is the only way to react to clicks.
     * init reaches the real setter through super.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // overriding setting listener for `onClickListener`
    }




    /**
     * Initializing
     */
    private fun init() {
        super.setOnClickListener(onClickListener)

        buildView()
    }

    private fun buildView() {
        orientation = LinearLayout.VERTICAL

        topLine = view {
            backgroundResource = R.drawable.menu_stroke_1
            style(this)
        }.lparams {
            horizontalMargin = dip(4)
            style(this)
        }

        middleLine = view {
            backgroundResource = R.drawable.menu_stroke_2
            style(this)
        }.lparams {
            horizontalMargin = dip(4)
            style(this)
        }

        // Unlike the two bars above it, the bottom bar gets no horizontal margin. It spans the
        // full width, while the top and middle bars are inset by 4dp on each side.
        bottomLine = view {
            backgroundResource = R.drawable.menu_stroke_3
            style(this)
        }.lparams {
            style(this)
        }
    }

    /**
     * DrawableCompat.wrap needs the background that backgroundResource has already set. The
     * wrapped drawable is assigned back because the tint applies to the wrapper, not to the
     * original.
     */
    private fun style(view: View) {
        // apply tint color for given background drawable
        val wrapperDrawable = DrawableCompat.wrap(view.background)
        DrawableCompat.setTint(wrapperDrawable, Color.WHITE)

        view.backgroundDrawable = wrapperDrawable
    }

    /**
     * A height of 0 with weight 1 splits the vertical space equally among the three bars. Each bar
     * also keeps 5dp above and below it.
     */
    private fun style(params: LinearLayout.LayoutParams) {
        params.width = matchParent
        params.height = 0
        params.weight = 1f
        params.verticalMargin = dip(5)
    }

}
