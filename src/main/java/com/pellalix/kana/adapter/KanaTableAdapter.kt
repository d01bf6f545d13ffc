/*
 * Shows a two-dimensional kana grid as a flat RecyclerView list by mapping each adapter position
 * to a row and column of items, and lets the holder pick hiragana or katakana text from kanaType.
 */
package com.pellalix.kana.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pellalix.kana.R
import com.pellalix.kana.entity.KanaSymbol
import com.pellalix.kana.ui.activity.KanaActivity

class KanaTableAdapter(
    var items: Array<Array<KanaSymbol>>,
    var kanaType: KanaActivity.KanaType
) : RecyclerView.Adapter<KanaTableViewHolder>() {

  override fun onBindViewHolder(holder: KanaTableViewHolder?, position: Int) {
    // Row-major mapping with five columns: position 12 gives row 2, column 2; a row shorter than
    // COLUMN_LENGTH makes binding throw ArrayIndexOutOfBoundsException.
    val row = position / COLUMN_LENGTH
    val column = position % COLUMN_LENGTH

    holder?.bind(items[row][column], kanaType)
  }

  override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): KanaTableViewHolder? {
    return parent?.let {
      val itemView = LayoutInflater.from(it.context).inflate(R.layout.fragment_kana_table_item, it, false)
      KanaTableViewHolder(itemView)
    }
  }

  /**
   * Assumes full rows: 10 rows give 50 positions.
   */
  override fun getItemCount() = items.size * COLUMN_LENGTH

  /**
   * Only stores the type; visible holders keep their text until they are bound again.
   */
  fun assignKanaType(kanaType: KanaActivity.KanaType) {
    this.kanaType = kanaType
  }

  companion object {

    val COLUMN_LENGTH = 5
  }
}
