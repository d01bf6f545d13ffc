/*
 * Shows a single kana symbol and plays a colored oval flash as feedback for a correct answer, a
 * wrong answer or a hint. It expects its content to hold views with the ids symbol,
 * click_foreground and click_background; otherwise the lookups and casts fail. setSize and
 * setTypeface change only the symbol's TextView.
 */
package com.pellalix.kana.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import com.pellalix.kana.R
import com.pellalix.kana.extension.getColorCompat
import com.pellalix.kana.extension.setBackgroundCompat

class KanaView : FrameLayout {

    /**
     * The property has no backing field: every read and write goes straight to the symbol
     * TextView.
     */
    var symbol:CharSequence
        get() {
            return (findViewById(R.id.symbol) as TextView).text
        }
        set(value) {
            (findViewById(R.id.symbol) as TextView).text = value
        }


    enum class Size {
        NORMAL, LARGE
    }


    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)



    fun setTypeface(tf: Typeface) {
        (findViewById(R.id.symbol) as TextView).typeface = tf
    }





    /**
     * Animation Area
     */
    fun performCorrectAnswer() {
        playClickAnimation(context.getColorCompat(R.color.correct_answer))
    }

    fun performIncorrectAnswer() {
        playClickAnimation(context.getColorCompat(R.color.incorrect_answer))
    }

    fun performHint() {
        playClickAnimation(context.getColorCompat(R.color.hilight_answer))
    }

    /**
     * Each call builds two new oval drawables, one per view, so each view gets its own drawable in
     * the requested color. Both views are made visible before their animations start, and nothing
     * here hides them again.
     */
    private fun playClickAnimation(color: Int) {
        val foregroundAnimationView = findViewById<View>(R.id.click_foreground)
        val backgroundAnimationView = findViewById<View>(R.id.click_background)

        val animationBackground = ShapeDrawable(OvalShape())
        animationBackground.paint.color = color
        val animationForeground = ShapeDrawable(OvalShape())
        animationForeground.paint.color = color

        foregroundAnimationView.setBackgroundCompat(animationForeground)
        backgroundAnimationView.setBackgroundCompat(animationBackground)
        foregroundAnimationView.visibility = View.VISIBLE
        backgroundAnimationView.visibility = View.VISIBLE

        backgroundAnimationView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_background_animation))
        foregroundAnimationView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_foreground_animation))
    }




    /**
     * Size
     */
    fun setSize(size: Size) {
        val symbolView = findViewById(R.id.symbol) as TextView

        when (size) {
            Size.LARGE -> symbolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (symbolView.textSize * 1.6).toFloat())
            Size.NORMAL -> {}
        }

        symbolView.invalidate()
    }
}
