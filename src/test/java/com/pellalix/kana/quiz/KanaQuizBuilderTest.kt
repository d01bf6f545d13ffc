/*
 * Builds 200 quizzes in each script and checks each one against the full chart from
 * KanaContentProvider. A second test draws as many random symbols as the chart holds.
 */
package com.pellalix.kana.quiz

import com.pellalix.kana.collections.KanaCollection
import com.pellalix.kana.collections.KanaContentProvider
import com.pellalix.kana.entity.KanaSymbol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class KanaQuizBuilderTest {

    private val chart = KanaContentProvider.content.toList()

    @Test
    fun `quizzes hold distinct answers with the right ones, in both prompt directions and both scripts`() {
        // Each pair holds a quiz builder and a way to read a chart symbol's kana in that script,
        // so one loop covers both scripts.
        val scripts = listOf<Pair<(Int) -> KanaQuiz, (KanaSymbol) -> String>>(
            KanaQuizBuilder::getHiraganaQuiz to { it.hiraganaRepresentation },
            KanaQuizBuilder::getKatakanaQuiz to { it.katakanaRepresentation })

        for ((build, kana) in scripts) {
            val prompts = mutableSetOf<String>()
            repeat(200) {
                val quiz = build(6)
                val answers = quiz.answerVariants
                assertEquals(6, answers.size)
                // If the prompt matches a chart kana, the answers are romaji. If there is no
                // match, the prompt is romaji and the answers are kana.
                val target = chart.firstOrNull { kana(it) == quiz.symbolToCheck }
                if (target != null) {
                    prompts += "kana"
                    assertEquals(listOf(target.romajiRepresentation), quiz.correctAnswers)
                    // distinct symbols; only romaji that two kana share (ji, zu) may stand twice
                    answers.groupingBy { it }.eachCount().forEach { (romaji, count) ->
                        assertTrue(answers.toString(), count <= chart.count { it.romajiRepresentation == romaji })
                    }
                } else {
                    prompts += "romaji"
                    // Kana answers must be six distinct chart kana. Exactly one of them is right,
                    // and its romaji must equal the prompt.
                    assertEquals(6, answers.distinct().size)
                    assertTrue(answers.all { answer -> chart.any { kana(it) == answer } })
                    assertEquals(1, quiz.correctAnswers.size)
                    assertTrue(chart.any { kana(it) == quiz.correctAnswers[0] && it.romajiRepresentation == quiz.symbolToCheck })
                }
                assertTrue(answers.containsAll(quiz.correctAnswers))
            }
            // After 200 quizzes both prompt directions must have appeared. A builder that only
            // ever asks one way fails here.
            assertEquals(setOf("kana", "romaji"), prompts)
        }
    }

    @Test
    fun `random symbols are unique members of the chart`() {
        // The draw covers the whole chart. Equal sets plus equal sizes rule out any symbol being
        // drawn twice.
        val symbols = KanaCollection().getRandomSymbols(chart.size)
        assertEquals(chart.toSet(), symbols.toSet())
        assertEquals(chart.size, symbols.size)
        assertTrue(KanaCollection().getRandomSymbol() in chart)
    }
}
