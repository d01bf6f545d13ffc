/*
 * Checks, under Robolectric, the screen the app opens on and the font lookup behind its text. The
 * first test starts the launcher activity, lets the main thread run with idle, then finds views by
 * the text they show. The second works on FontCache.instance directly.
 */
package com.pellalix.kana

import com.pellalix.kana.ui.fragment.KanaQuizFragment
import com.pellalix.kana.util.FontCache
import com.pellalix.kana.util.TypefaceUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KanaAppTest {

    @Test
    fun `the app starts on the quiz screen with header, menu button and both tabs`() {
        val activity = launchKana()
        idle()

        val font = TypefaceUtility.getMainFont()
        for (text in listOf("Kana", "Hiragana", "Katakana")) {
            assertSame(font, activity.text(text).typeface)
        }
        // Alpha marks the active tab: Hiragana, the starting script, is fully opaque, while
        // Katakana is dimmed to half.
        assertEquals(1f, activity.text("Hiragana").alpha)
        assertEquals(0.5f, activity.text("Katakana").alpha)
        assertEquals(3, activity.menuButton().childCount)

        assertTrue(activity.shown() is KanaQuizFragment)
        val quiz = activity.quizViews()
        // The quiz has seven KanaViews, with the question first and then six answers. The drop(1)
        // below skips the question, so each of the six answers must show a non-empty symbol.
        assertEquals(7, quiz.size)
        assertEquals(6, quiz.drop(1).map { it.symbol.toString() }.filter { it.isNotEmpty() }.size)
        assertNotNull(activity.text("Right: 0, wrong: 0, rate: 0%"))
    }

    @Test
    fun `fonts are named by their asset name without extension, cached per file, and unknown names throw`() {
        val fonts = FontCache.instance
        val darts = fonts.get("darts-font")
        assertSame(darts, fonts.get("darts-font"))
        assertSame(darts, TypefaceUtility.getMainFont())

        // A second name for the same file gives back the same Typeface, so one font file yields
        // one object whatever it is called.
        fonts.addFont("Another Name", "darts-font.ttf")
        assertSame(darts, fonts.get("Another Name"))

        // Lookup is exact, so each of these names throws IllegalStateException: the file name with
        // its extension, and names that differ only in case.
        for (unknown in listOf("darts-font.ttf", "Darts-Font", "another name")) {
            try {
                fonts.get(unknown)
                throw AssertionError("$unknown was found")
            } catch (expected: IllegalStateException) {
            }
        }
    }
}
