/*
 * Names the two screen changes, to the quiz and to the table, that a navigator must provide.
 */
package com.pellalix.kana.ui

interface AppNavigator {
    fun showQuiz()
    fun showTable()
}
