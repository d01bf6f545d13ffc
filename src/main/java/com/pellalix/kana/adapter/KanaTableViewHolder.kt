/*
 * Holds the syllable and romaji views of one grid cell, looked up once at construction with the
 * main font set on the syllable. bind then fills them from a KanaSymbol.
 */
package com.pellalix.kana.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pellalix.kana.R
import com.pellalix.kana.entity.KanaSymbol
import com.pellalix.kana.ui.activity.KanaActivity
import com.pellalix.kana.util.TypefaceUtility

class KanaTableViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val syllableTV = view.findViewById(R.id.fragment_kana_table_syllable) as TextView
  private val romajiTV = view.findViewById(R.id.fragment_kana_table_romaji) as TextView

  init {
    syllableTV.typeface = TypefaceUtility.getMainFont()
  }

  fun bind(symbol: KanaSymbol, kanaType: KanaActivity.KanaType) {
    // As an expression this when must cover every KanaType value, so a new value fails compilation
    // here.
    syllableTV.text = when (kanaType) {
      KanaActivity.KanaType.HIRAGANA -> symbol.hiraganaRepresentation
      KanaActivity.KanaType.KATAKANA -> symbol.katakanaRepresentation
    }

    romajiTV.text = symbol.romajiRepresentation
  }

}
