/*
 * Builds multiple-choice kana quizzes from randomly drawn symbols. Each call picks one drawn
 * symbol as the target, then randomly asks either romaji-to-kana or kana-to-romaji. The offered
 * answers keep the draw order.
 */
package com.pellalix.kana.quiz

import com.pellalix.kana.collections.KanaCollection

object KanaQuizBuilder {
    fun getHiraganaQuiz(answersCount : Int) : KanaQuiz {
        val quizSymbols = KanaCollection().getRandomSymbols(answersCount)
        // The index falls in 0 until answersCount; for example, answersCount 4 and random 0.9 give
        // 3.6, so index 3.
        val symbolToCheck = quizSymbols[(Math.random() * answersCount).toInt()]
        val symbolToCheckString: String
        val answers: List<String>
        val rightAnswers: List<String>

        // This is true when random exceeds 0.5, so each direction comes up about half the time.
        if (Math.random() * 2 > 1) {
            symbolToCheckString = symbolToCheck.romajiRepresentation
            answers = quizSymbols.map { it -> it.hiraganaRepresentation }
            // Every offered kana equal to the target counts as correct, so a repeated kana is
            // accepted at each position.
            rightAnswers = answers.filter { it -> it == symbolToCheck.hiraganaRepresentation }
        } else {
            symbolToCheckString = symbolToCheck.hiraganaRepresentation
            answers = quizSymbols.map { it -> it.romajiRepresentation }
            rightAnswers = arrayListOf(symbolToCheck.romajiRepresentation)
        }

        return KanaQuiz(symbolToCheckString, answers, rightAnswers)
    }

    /**
     * Same steps as the hiragana quiz, using katakana strings.
     */
    fun getKatakanaQuiz(answersCount : Int) : KanaQuiz {
        val quizSymbols = KanaCollection().getRandomSymbols(answersCount)
        val symbolToCheck = quizSymbols[(Math.random() * answersCount).toInt()]
        val symbolToCheckString: String
        val answers: List<String>
        val rightAnswers: List<String>

        if (Math.random() * 2 > 1) {
            symbolToCheckString = symbolToCheck.romajiRepresentation
            answers = quizSymbols.map { it -> it.katakanaRepresentation }
            rightAnswers = answers.filter { it -> it == symbolToCheck.katakanaRepresentation }
        } else {
            symbolToCheckString = symbolToCheck.katakanaRepresentation
            answers = quizSymbols.map { it -> it.romajiRepresentation }
            rightAnswers = arrayListOf(symbolToCheck.romajiRepresentation)
        }

        return KanaQuiz(symbolToCheckString, answers, rightAnswers)
    }
}
