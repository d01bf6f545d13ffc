/*
 * Builds the quiz screen as a full-size holder for quiz content with a score text laid over its
 * bottom edge. Both views are kept in properties with private setters, filled in during build.
 */
package com.pellalix.kana.ui.anko

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.jetbrains.anko.*

class KanaQuizFragmentUI : FragmentUI
{
    lateinit var quizHolder: FrameLayout
        private set
    lateinit var score: TextView
        private set

    override fun AnkoContext<Context>.build(): View = frameLayout {

        quizHolder = frameLayout {
        }.lparams {
            height = matchParent
            width = matchParent
        }

        // Added after quizHolder, so the FrameLayout draws the score above the quiz content.
        score = textView {
            gravity = Gravity.CENTER
        }.lparams {
            width = matchParent
            height = wrapContent
            gravity = Gravity.BOTTOM
        }
    }
}
