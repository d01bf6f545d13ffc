/*
 * Builds a menu screen as a full-screen frame holding a centered vertical column of two image
 * buttons, each with a text label under it. The buttons are kept in properties during build so
 * callers can attach click handlers afterwards. Both buttons share the same square size and the
 * same styling step, which clears the background and tints the icon white.
 */
package com.pellalix.kana.ui.anko

import android.content.Context
import android.graphics.Color
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.pellalix.kana.R
import org.jetbrains.anko.*

class KanaMenuFragmentUI : FragmentUI
{
    // Assigned only while build runs, so reading either button before that throws
    // UninitializedPropertyAccessException.
    lateinit var quizButton: ImageButton
        private set
    lateinit var tableButton: ImageButton
        private set

    // In dp, turned into pixels by dip, so 100 becomes 200 px on a density-2 screen.
    val imageButtonSize = 100

    override fun AnkoContext<Context>.build(): View = frameLayout {
        verticalLayout {
            quizButton = imageButton {
                imageResource = R.drawable.menu_item_quiz
                style(this)
            }.lparams {
                height = context.dip(imageButtonSize)
                width = context.dip(imageButtonSize)
            }

            textView("Quiz") {
                gravity = Gravity.CENTER
            }

            tableButton = imageButton {
                imageResource = R.drawable.menu_item_collection
                style(this)
            }.lparams {
                height = context.dip(imageButtonSize)
                width = context.dip(imageButtonSize)

                topMargin = context.dip(16)
            }

            textView("Table") {
                gravity = Gravity.CENTER
            }

        }.lparams {
            gravity = Gravity.CENTER
        }
    }

    // Must run after imageResource is set, because button.image is read with !! and throws if the
    // button has no drawable yet.
    private fun style(button: ImageButton)
    {
        button.backgroundColor = Color.TRANSPARENT;
        button.scaleType = ImageView.ScaleType.FIT_XY
        // The wrapped drawable is what receives the tint, so it has to be set back on the button
        // for the white to show.
        val wrapperDrawable = DrawableCompat.wrap(button.image!!)

        DrawableCompat.setTint(wrapperDrawable, Color.WHITE)

        button.image = wrapperDrawable
    }
}
