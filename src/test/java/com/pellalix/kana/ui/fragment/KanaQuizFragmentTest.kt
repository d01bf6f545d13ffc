/*
 * Plays the quiz through real clicks and checks the colours, the stored score and the timed change
 * to the next quiz. currentQuiz is read by reflection from the shown KanaQuizFragment. The
 * feedback colour comes from the ShapeDrawable behind each answer's click_foreground view, and the
 * score from PreferenceUtility. The fragment advances from a separate delay thread, so the tests
 * sleep in real time before running the main looper.
 */
package com.pellalix.kana.ui.fragment

import android.graphics.drawable.ShapeDrawable
import android.preference.PreferenceManager
import android.view.View
import com.pellalix.kana.R
import com.pellalix.kana.idle
import com.pellalix.kana.launchKana
import com.pellalix.kana.quiz.KanaQuiz
import com.pellalix.kana.quizViews
import com.pellalix.kana.shown
import com.pellalix.kana.text
import com.pellalix.kana.ui.activity.KanaActivity
import com.pellalix.kana.ui.widget.KanaView
import com.pellalix.kana.util.PreferenceUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class KanaQuizFragmentTest {

    /**
     * Reflection ties this helper to the private field name currentQuiz; renaming that field
     * breaks it.
     */
    private fun KanaActivity.quiz(): KanaQuiz =
        KanaQuizFragment::class.java.getDeclaredField("currentQuiz").let {
            it.isAccessible = true
            it.get(shown()) as KanaQuiz
        }

    /**
     * Gives null until an answer has been played, because only a ShapeDrawable background counts.
     */
    private fun KanaView.played() =
        (findViewById<View>(R.id.click_foreground).background as? ShapeDrawable)?.paint?.color

    private fun color(id: Int) = RuntimeEnvironment.getApplication().getColor(id)

    private fun score() = PreferenceUtility(RuntimeEnvironment.getApplication()).let { it.getSuccess() to it.getOverall() }

    /** Waits out the quiz's delay thread, then lets the old answers leave and the new ones come. */
    private fun waitFor(millis: Long) {
        Thread.sleep(millis)
        idle()
    }

    @Test
    fun `a right and a wrong answer are scored, shown and followed by the next quiz`() {
        val activity = launchKana()
        idle()

        var answers = activity.quizViews().drop(1)
        val right = answers.first { it.symbol.toString() in activity.quiz().correctAnswers }
        right.performClick()
        assertEquals(color(R.color.correct_answer), right.played())
        // A second click, on a wrong answer, must change nothing: the score stays at one right out
        // of one played.
        answers.first { it !== right }.performClick()
        assertEquals(1 to 1, score())
        assertNotNull(activity.text("Right: 1, wrong: 0, rate: 100%"))

        val firstQuiz = activity.quiz()
        // After 1300 ms of real time the delay thread has woken, but the main looper has not run,
        // so the quiz object is unchanged until idle.
        Thread.sleep(1300)
        // the delay thread has woken; the next quiz is made on the main thread, which has not run yet
        assertSame(firstQuiz, activity.quiz())
        idle()
        val next = activity.quizViews().drop(1)
        assertEquals(6, next.size)
        // The next quiz brings six new answer views, none reused from the last quiz.
        assertEquals(0, next.count { it in answers })

        answers = next
        val correct = activity.quiz().correctAnswers
        val wrong = answers.first { it.symbol.toString() !in correct }
        wrong.performClick()
        assertEquals(color(R.color.incorrect_answer), wrong.played())
        // After a wrong answer, every right answer is highlighted as a hint.
        for (hinted in answers.filter { it.symbol.toString() in correct }) {
            assertEquals(color(R.color.hilight_answer), hinted.played())
        }
        assertEquals(1 to 2, score())
        assertNotNull(activity.text("Right: 1, wrong: 1, rate: 50%"))

        // 1300 ms later, the wrong answer is still at its place. After a further 3000 ms, none of
        // the old views remain.
        waitFor(1300)
        assertSame(wrong, activity.quizViews()[1 + answers.indexOf(wrong)])
        waitFor(3000)
        assertEquals(0, activity.quizViews().count { it in answers })
    }

    @Test
    fun `the score is reset when no reset was recorded or the last was on another day`() {
        val today = System.currentTimeMillis()
        val yesterday = today - 24 * 60 * 60 * 1000L
        // Same day of the year, one year back. Checks that the day comparison includes the year
        // and not DAY_OF_YEAR alone.
        val sameDayLastYear = Calendar.getInstance().let {
            val day = it.get(Calendar.DAY_OF_YEAR)
            it.add(Calendar.YEAR, -1)
            it.set(Calendar.DAY_OF_YEAR, day)
            it.timeInMillis
        }
        val cases = listOf(null to "0, wrong: 0, rate: 0%", yesterday to "0, wrong: 0, rate: 0%",
            sameDayLastYear to "0, wrong: 0, rate: 0%", today to "3, wrong: 1, rate: 75%")

        for ((lastReset, shown) in cases) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            // clear drops the keys left by the previous case, and commit writes them at once,
            // before the activity starts and reads them.
            preferences.edit().clear().putInt(PreferenceUtility.KEY_SUCCESS, 3).putInt(PreferenceUtility.KEY_OVERALL, 4).apply {
                if (lastReset != null) putLong(PreferenceUtility.KEY_LAST_RESET, lastReset)
            }.commit()

            val activity = launchKana()
            idle()
            assertNotNull("last reset $lastReset", activity.text("Right: $shown"))
        }
    }
}
