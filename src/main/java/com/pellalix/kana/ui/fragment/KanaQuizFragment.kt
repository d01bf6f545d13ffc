/*
 * Runs a multiple-choice kana quiz: a large question symbol with answer views animated outward on
 * a circle around it, plus a score line that resets daily. onCreate reads the kana type from
 * arguments, and onViewCreated prepares state and shows the first quiz through nextQuiz. On later
 * calls, nextQuiz first animates the old answers back to the centre, and the last animation's end
 * clears the holder and draws the stored quiz. An answer click records the score, and a background
 * thread waits before posting nextQuiz to the UI thread; quizIsSolved and isAnswerClicked
 * coordinate these steps.
 */
package com.pellalix.kana.ui.fragment

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import com.pellalix.kana.R
import com.pellalix.kana.quiz.KanaQuiz
import com.pellalix.kana.quiz.KanaQuizBuilder
import com.pellalix.kana.ui.activity.KanaActivity
import com.pellalix.kana.ui.anko.KanaQuizFragmentUI
import com.pellalix.kana.ui.widget.KanaView
import com.pellalix.kana.util.PreferenceUtility
import com.pellalix.kana.util.TypefaceUtility

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class KanaQuizFragment : Fragment(), KanaActivity.OnTabSelectedListener {

    private lateinit var ui: KanaQuizFragmentUI


    /**
     * Count of variants requested from KanaQuizBuilder and drawn; displayQuiz spaces them 360 / 6
     * = 60 degrees apart.
     */
    private val VARIANTS_COUNT = 6

    private lateinit var kanaType: KanaActivity.KanaType
    private lateinit var currentQuiz: KanaQuiz
    /**
     * Set true on an answer and false in nextQuiz; the delayed thread advances only if it is still
     * true after sleeping.
     */
    private var quizIsSolved = false
    /**
     * Radius of the answer circle, a third of the screen width; for example, a 1080 px wide screen
     * gives 360 px.
     */
    private var animationLengthPixels: Int = 0
    /**
     * Holds only the answer views, not the question view; an empty list tells nextQuiz that no
     * quiz is shown yet, so it skips the exit animation.
     */
    private var kanaViewList: MutableList<KanaView>? = null
    /**
     * Lets only the first click per quiz count; displayQuiz clears it once new answers are drawn.
     */
    private var isAnswerClicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Expects the type under kanaTypeName, as put by newInstance or updated by onTabSelected.
        kanaType = arguments.getParcelable(kanaTypeName)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (container != null) {
            ui = KanaQuizFragmentUI()
            ui.getView(container.context)
        } else {
            null
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.let {
            init(it)

            //Showing first quiz
            nextQuiz()
        }
    }

    /**
     * Replaces the current quiz at once through the normal nextQuiz path, animating out any
     * answers on screen.
     */
    override fun onTabSelected(type: KanaActivity.KanaType) {
        kanaType = type
        // onCreate reads the type again when the menu brings this fragment back
        arguments.putParcelable(kanaTypeName, type)
        //Calling new quiz
        nextQuiz()
    }

    private fun init(view: View) {
        kanaViewList = ArrayList()

        animationLengthPixels = resources.displayMetrics.widthPixels / 3

        // The daily reset check runs before the first score display, so numbers from an earlier
        // day are never shown.
        checkPrefs()

        updateSuccessRate()
    }

    private fun nextQuiz() {
        quizIsSolved = false
        //Creating new quiz depending on type
        currentQuiz = when (kanaType) {
            KanaActivity.KanaType.HIRAGANA -> KanaQuizBuilder.getHiraganaQuiz(VARIANTS_COUNT)
            KanaActivity.KanaType.KATAKANA -> KanaQuizBuilder.getKatakanaQuiz(VARIANTS_COUNT)
        }

        //If it is not first quiz
        if (kanaViewList!!.size > 0) {
            //Animating history
            activity?.runOnUiThread {
                removeCurrentQuiz()
            }
        } else {
            //Else just showing
            activity.runOnUiThread {
                displayQuiz(currentQuiz)
            }
        }
    }

    /**
     * Animates history and deleting it from the parent layout
     */
    private fun removeCurrentQuiz() {
        // Each answer moves back by its own translation to the holder's centre while fading. All
        // share a 200 ms duration, so only the last one gets the listener, and the holder is
        // rebuilt once.
        for (i in kanaViewList!!.indices) {
            val animator_moveToCentre = kanaViewList!![i].animate()
            animator_moveToCentre
                    .translationXBy(-kanaViewList!![i].translationX)
                    .translationYBy(-kanaViewList!![i].translationY)
                    .alpha(0f)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator(2f))
            if (i == kanaViewList!!.size - 1) {
                animator_moveToCentre.setListener(animatorListener)
            }
            animator_moveToCentre.start()
        }
        // Emptied at once, while the views stay in quizHolder until onAnimationEnd removes them;
        // displayQuiz refills the list.
        kanaViewList!!.clear()
    }

    private fun showQuizWithDelay(millis: Long) {
        // Sleeping off the UI thread keeps the screen responsive. If a tab switch already called
        // nextQuiz meanwhile, quizIsSolved is false and this pending wait does not skip the fresh
        // quiz.
        val delayThread = Thread(Runnable {
            try {
                Thread.sleep(millis)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //If the quiz is still older - than we show next, on the main thread that owns the quiz
            activity?.runOnUiThread { if (quizIsSolved) nextQuiz() }
        })
        delayThread.start()
    }

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {

        }

        override fun onAnimationRepeat(animator: Animator) {

        }

        // Removes the question and answers together, then draws the quiz that nextQuiz already
        // stored in currentQuiz.
        override fun onAnimationEnd(animator: Animator) {
            activity?.let {
                activity.runOnUiThread {
                    ui.quizHolder.removeAllViews()
                    displayQuiz(currentQuiz)
                }
            }

        }

        override fun onAnimationCancel(animator: Animator) {

        }
    }

    /**
     * Inflates question and answer variants in circle layout
     * @param quiz
     */
    fun displayQuiz(quiz: KanaQuiz) {
        //Drawing quiz
        val viewGroup = ui.quizHolder
        var kanaView: KanaView

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns the parent, so the new KanaView is fetched as
        // the holder's last child.
        inflater.inflate(R.layout.kana_view_layout, viewGroup, true)
        kanaView = viewGroup.getChildAt(viewGroup.childCount - 1) as KanaView
        kanaView.setTypeface(TypefaceUtility.getMainFont())
        kanaView.symbol = quiz.symbolToCheck
        kanaView.setSize(KanaView.Size.LARGE)

        // The question view is never translated, so it stays centred, and it is kept out of
        // kanaViewList, so removeCurrentQuiz leaves it for removeAllViews.
        kanaView.animate()
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator(4f))

        var delayMillis = 0
        for (i in 0..VARIANTS_COUNT - 1) {
            inflater.inflate(R.layout.kana_view_layout, viewGroup, true)
            kanaView = viewGroup.getChildAt(viewGroup.childCount - 1) as KanaView
            kanaView.setTypeface(TypefaceUtility.getMainFont())
            // answerVariants must hold at least VARIANTS_COUNT entries.
            kanaView.symbol = quiz.answerVariants.get(i)
            kanaView.setOnClickListener(onAnswerClickListener)
            kanaViewList!!.add(kanaView)

            //Angle for Polar coordinate system
            val angle = (360f / VARIANTS_COUNT * (i + 1).toFloat()) + 29

            kanaView.animate()
                    .translationXBy((Math.sin(Math.toRadians(angle.toDouble())) * animationLengthPixels).toFloat())
                    .translationYBy((Math.cos(Math.toRadians(angle.toDouble())) * animationLengthPixels).toFloat())
                    .alpha(1f)
                    .setDuration(500)
                    .setInterpolator(OvershootInterpolator(0.5f))
                    .startDelay = delayMillis.toLong()
            //Calculating delay to use it in new views animation
            delayMillis += 20
        }
        isAnswerClicked = false
    }

    private val onAnswerClickListener: View.OnClickListener = View.OnClickListener { view ->
        if (!isAnswerClicked) {
            isAnswerClicked = true
            onAnswerClicked(view)
        }
    }

    private fun onAnswerClicked(v: View) {
        //Changes quizSolved field to let new thread work
        quizIsSolved = true

        val kanaView = v as KanaView

        // Matching is by symbol text, so any variant whose text appears in correctAnswers counts
        // as correct.
        if (checkAnswer(kanaView.symbol.toString())) {
            //On correct answer
            kanaView.performCorrectAnswer()
            PreferenceUtility(context).incrementSuccess()

            showQuizWithDelay(1000)

            updateSuccessRate()

        } else {
            //On incorrect answer
            kanaView.performIncorrectAnswer()
            PreferenceUtility(context).incrementOverall()

            // The 4000 ms wait, against 1000 ms for a correct answer, keeps these hints visible
            // longer.
            showCorrectAnswers()
            showQuizWithDelay(4000)

            updateSuccessRate()
        }
    }

    private fun checkAnswer(kanaSymbol: String): Boolean {
        return currentQuiz.correctAnswers.contains(kanaSymbol)
    }

    private fun showCorrectAnswers() {
        val quizHolder = ui.quizHolder
        // Walks every holder child, the question included, and casts each one, so the holder must
        // contain only KanaViews.
        for (i in 0..quizHolder.childCount - 1) {
            val kanaView = quizHolder.getChildAt(i) as KanaView
            if (currentQuiz.correctAnswers.contains(kanaView.symbol.toString())) {
                kanaView.performHint()
            }
        }
    }

    private fun updateSuccessRate() {
        // Skips the update before a view exists.
        if (view != null) {
            val rateView = ui.score
            val template = getString(R.string.fragment_quiz_score_template)
            val util = PreferenceUtility(context)
            val overall = util.getOverall()
            val success = util.getSuccess()
            // Zero attempts show 0% instead of dividing by zero; for example, success 3 of overall
            // 4 gives 75.0.
            val ratePercent = if (overall != 0) success.toFloat() / overall * 100 else 0f
            rateView.setText(String.format(template, success, overall - success, ratePercent))
        }
    }

    private fun checkPrefs() {
        val pref = PreferenceUtility(context)
        val time = pref.getLastReset()
        // A stored time of 0 means no reset has happened yet.
        if (time == 0L) {
            pref.resetScore()
        } else {
            val quizCalendar = Calendar.getInstance()
            quizCalendar.setTime(Date(time))
            // Both day-of-year and year are compared, so the same calendar day in a different year
            // still resets.
            if (quizCalendar.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) && quizCalendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
                Log.d("DEBUG", "Not resetting score")
            } else {
                Log.d("DEBUG", "Resetting score")
                pref.resetScore()
            }
        }
    }


    companion object {

        val TAG = KanaQuizFragment::class.java.simpleName
        /**
         * Argument key shared by newInstance, onCreate and onTabSelected.
         */
        val kanaTypeName = "kana_type"

        fun newInstance(kanaType: KanaActivity.KanaType): KanaQuizFragment {
            val args = Bundle()
            args.putParcelable(kanaTypeName, kanaType)
            val fragment = KanaQuizFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
