/*
 * Builds the kana screen's layout in code with the Anko DSL and sets it as the activity's content
 * as soon as the object is constructed. A vertical layout stacks a header frame, a weighted
 * fragment container and a bottom bar of two clickable text labels. The views a caller needs are
 * kept in properties that are filled while the layout is built.
 */
package com.pellalix.kana.ui.anko

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pellalix.kana.R
import com.pellalix.kana.ui.widget.KanaMenuButton
import com.pellalix.kana.util.TypefaceUtility
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.lparams
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * (kotlin)AnkoComponent equivalent for KanaActivity's view
 */

class KanaActivityUI(activity: Activity) : AnkoComponent<Activity> {
    /**
     * These can be read from outside, but the private setters mean only createView assigns them.
     */
    lateinit var hiraganaButton: TextView
        private set
    lateinit var katakanaButton: TextView
        private set
    lateinit var fragmentHolder: FrameLayout
        private set
    lateinit var menuButton: KanaMenuButton
        private set

    init {
        // Anko's setContentView runs createView and installs its result, so every lateinit
        // property is assigned by the time the constructor returns.
        setContentView(activity)
    }

    override fun createView(ui: AnkoContext<Activity>): View {
        return with(ui) {
            verticalLayout {
                padding = dip(8f)
                frameLayout {
                    textView {
                        textResource = R.string.header_text

                        textColor = Color.WHITE
                        textSize = 35f
                        typeface = TypefaceUtility.getMainFont()
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                        gravity = Gravity.CENTER
                    }

                    // KanaMenuButton has no Anko builder, so it is built and added by hand. In
                    // this FrameLayout it overlaps the centered header at the left edge, 8dp from
                    // the top.
                    menuButton = KanaMenuButton(context).also {
                        addView(it)
                    }.lparams {
                        width = context.dip(36)
                        height = context.dip(36)
                        gravity = Gravity.LEFT
                        topMargin = context.dip(8)
                    }
                }
                fragmentHolder = frameLayout {
                    // The resource id lets a fragment transaction find this container.
                    id = R.id.activity_kana_fragment_holder
                }.lparams {
                    width = matchParent
                    weight = 1f
                    // A height of 0 with weight 1 makes the container fill all vertical space left
                    // after the header and the bottom bar.
                    height = 0
                }
                linearLayout {
                    orientation = LinearLayout.HORIZONTAL
                    hiraganaButton = textView {
                        isClickable = true
                        textResource = R.string.hiragana_bar_button

                        textColor = Color.WHITE
                        textSize = 30f
                        gravity = Gravity.RIGHT
                        typeface = TypefaceUtility.getMainFont()
                    }.lparams {
                        // Both labels use width 0 and weight 1, so they split the row equally.
                        width = 0
                        height = wrapContent
                        weight = 1f
                        rightMargin = context.dip(10)
                    }
                    katakanaButton = textView {
                        isClickable = true
                        textResource = R.string.katakana_bar_button

                        textColor = Color.WHITE
                        // This label starts at half opacity while the hiragana label is at full
                        // opacity.
                        alpha = 0.5f
                        textSize = 30f
                        typeface = TypefaceUtility.getMainFont()

                    }.lparams {
                        width = 0
                        height = wrapContent
                        weight = 1f
                        rightMargin = context.dip(10)
                    }
                }
            }
        }
    }
}
