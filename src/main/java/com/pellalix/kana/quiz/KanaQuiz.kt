/*
 * Holds one quiz: the shown prompt, the offered answers and the accepted answers.
 */
package com.pellalix.kana.quiz

data class KanaQuiz(val symbolToCheck: String, var answerVariants: List<String>, val correctAnswers: List<String>)
