/*
 * Drives KanaActivity as a user would, by clicking the menu button, the tab labels and the menu's
 * image buttons. After each action it checks which fragment the holder shows. Each action is
 * followed by idle, so fragment changes and animations finish before the screen is read. openMenu
 * asserts that the menu is showing and returns its ImageButtons in view-tree order. The kana
 * helper keeps only the quiz texts whose first character lies past 'z'.
 */
package com.pellalix.kana.ui.activity

import android.support.v7.widget.RecyclerView
import android.widget.ImageButton
import android.widget.TextView
import com.pellalix.kana.R
import com.pellalix.kana.idle
import com.pellalix.kana.launchKana
import com.pellalix.kana.menuButton
import com.pellalix.kana.quizViews
import com.pellalix.kana.shown
import com.pellalix.kana.text
import com.pellalix.kana.tree
import com.pellalix.kana.ui.fragment.KanaMenuFragment
import com.pellalix.kana.ui.fragment.KanaQuizFragment
import com.pellalix.kana.ui.fragment.KanaTableFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KanaActivityTest {

    private fun KanaActivity.openMenu(): List<ImageButton> {
        menuButton().performClick()
        idle()
        assertTrue(shown() is KanaMenuFragment)
        return shown()!!.view!!.tree().filterIsInstance<ImageButton>()
    }

    /** The kana among the quiz's question and answers, leaving out romaji. */
    private fun KanaActivity.kana() = quizViews().map { it.symbol.toString() }.filter { it[0] > 'z' }

    private fun KanaActivity.tab(name: String) {
        text(name).performClick()
        idle()
    }

    @Test
    fun `the table from the menu shows the chart in five vowel rows and follows the tabs`() {
        val activity = launchKana()
        idle()
        // The second ImageButton in tree order opens the table.
        activity.openMenu()[1].performClick()
        idle()
        assertTrue(activity.shown() is KanaTableFragment)

        fun table() = activity.findViewById(R.id.fragment_kana_table_recycler) as RecyclerView
        assertEquals(80, table().adapter.itemCount)
        // In each cell, the first TextView holds the kana and the second the romaji.
        // findViewHolderForAdapterPosition gives null for a cell that is not laid out, so only
        // early positions are read.
        fun cells(positions: IntRange) = positions.map { position ->
            val cell = table().findViewHolderForAdapterPosition(position).itemView
            val texts = cell.tree().filterIsInstance<TextView>().map { it.text.toString() }
            Triple(texts[0], texts[1], cell)
        }

        val firstColumn = cells(0..4)
        assertEquals(listOf("あ", "い", "う", "え", "お"), firstColumn.map { it.first })
        assertEquals(listOf("a", "i", "u", "e", "o"), firstColumn.map { it.second })
        // All five vowels of a column share one left edge, and position 5 sits further right. So
        // the grid fills column by column.
        assertEquals(1, firstColumn.map { it.third.left }.distinct().size)
        assertEquals(listOf("ka", "ki"), cells(5..6).map { it.second })
        assertTrue(cells(5..5)[0].third.left > firstColumn[0].third.left)

        // The table follows the tab in place, and it keeps Katakana after the menu is opened and
        // closed with Back.
        activity.tab("Katakana")
        assertEquals(listOf("ア", "イ", "ウ", "エ", "オ"), cells(0..4).map { it.first })
        assertEquals(0.5f, activity.text("Hiragana").alpha)
        assertEquals(1f, activity.text("Katakana").alpha)
        activity.openMenu()
        activity.onBackPressed()
        idle()
        assertEquals("ア", cells(0..0)[0].first)
        activity.tab("Hiragana")
        assertEquals("あ", cells(0..0)[0].first)
    }

    @Test
    fun `a tab switch starts the quiz over in that script, the active tab changes nothing`() {
        val activity = launchKana()
        idle()
        val hiraganaQuiz = activity.quizViews()

        activity.tab("Katakana")
        val quiz = activity.quizViews()
        // A tab switch replaces every quiz view, so none of the Hiragana quiz's views remain.
        // 'ァ'..'ヺ' is the katakana block and 'ぁ'..'ゖ' the hiragana one.
        assertEquals(0, quiz.count { it in hiraganaQuiz })
        assertTrue(activity.kana().isNotEmpty() && activity.kana().all { it[0] in 'ァ'..'ヺ' })

        // Tapping the tab that is already active leaves the very same views in place, so no new
        // quiz is made.
        activity.tab("Katakana")
        assertEquals(quiz, activity.quizViews())
        activity.openMenu()
        activity.onBackPressed()
        idle()
        assertTrue(activity.kana().all { it[0] in 'ァ'..'ヺ' })
        activity.tab("Hiragana")
        assertTrue(activity.kana().all { it[0] in 'ぁ'..'ゖ' })
    }

    @Test
    fun `a turned screen keeps the open menu and the chosen script`() {
        // The activity is built from its class through a controller, so recreate can stand in for
        // turning the screen.
        val controller = Robolectric.buildActivity(KanaActivity::class.java).setup()
        idle()
        controller.get().tab("Katakana")
        controller.get().openMenu()
        // recreate destroys and rebuilds the activity. Both the open menu and the Katakana tab
        // must survive this.
        val activity = controller.recreate().get()
        idle()
        assertTrue(activity.shown() is KanaMenuFragment)
        assertEquals(1f, activity.text("Katakana").alpha)

        activity.onBackPressed()
        idle()
        // After recreation, Back must close the menu and return to a Katakana quiz, not finish the
        // activity.
        assertFalse(activity.isFinishing)
        assertTrue(activity.kana().isNotEmpty() && activity.kana().all { it[0] in 'ァ'..'ヺ' })
        activity.tab("Hiragana")
        assertTrue(activity.kana().all { it[0] in 'ぁ'..'ゖ' })
    }

    @Test
    fun `the menu opens the table or a new quiz and closes with its button or Back`() {
        val activity = launchKana()
        idle()
        val firstQuiz = activity.shown()

        val buttons = activity.openMenu()
        // The menu holds exactly two image buttons. text throws unless each of the labels Quiz and
        // Table appears exactly once.
        assertEquals(2, buttons.size)
        activity.text("Quiz")
        activity.text("Table")
        buttons[1].performClick()
        idle()
        val table = activity.shown()
        assertTrue(table is KanaTableFragment)

        activity.openMenu()
        activity.onBackPressed()
        idle()
        // Back and the menu button both return to the same table instance, not a new one.
        assertSame(table, activity.shown())

        activity.openMenu()
        activity.menuButton().performClick()
        idle()
        assertSame(table, activity.shown())

        // The first button always makes a fresh quiz fragment, different from the one shown at
        // launch.
        activity.openMenu()[0].performClick()
        idle()
        assertTrue(activity.shown() is KanaQuizFragment)
        assertNotSame(firstQuiz, activity.shown())

        // With no menu open, Back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
