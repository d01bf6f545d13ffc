/*
 * Holds one kana sound as hiragana, katakana and romaji strings.
 */
package com.pellalix.kana.entity

data class KanaSymbol(val hiraganaRepresentation : String,
                      val katakanaRepresentation : String,
                      val romajiRepresentation : String)
