/*
 * Binds single cells of KanaTableAdapter inside a bare FrameLayout and reads back the kana and
 * romaji each cell shows, first in Hiragana and then in Katakana.
 */
package com.pellalix.kana.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.pellalix.kana.R
import com.pellalix.kana.collections.KanaContentProvider
import com.pellalix.kana.ui.activity.KanaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KanaTableAdapterTest {

    @Test
    fun `each position maps to its chart row and vowel column, gaps blank, in the chosen script`() {
        val adapter = KanaTableAdapter(KanaContentProvider.tableColumnsContent, KanaActivity.KanaType.HIRAGANA)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // A fresh holder is made on each call, so the result reflects only the position just
        // bound, written as "kana/romaji". A blank cell gives "/".
        fun cell(position: Int): String {
            val holder = adapter.createViewHolder(parent, 0)
            adapter.bindViewHolder(holder, position)
            val view = holder.itemView
            return (view.findViewById(R.id.fragment_kana_table_syllable) as TextView).text.toString() + "/" +
                (view.findViewById(R.id.fragment_kana_table_romaji) as TextView).text
        }

        assertEquals(80, adapter.itemCount)
        // The chart fills columns of five vowels a, i, u, e, o. Position 7 is column 1, row 2: ku.
        // Position 36 is the empty yi slot. Position 50 starts the n column, whose other rows,
        // such as 54, are blank. Position 79 is the last row of the sixteenth column: po.
        assertEquals(listOf("あ/a", "く/ku", "や/ya", "/", "ゆ/yu", "を/wo", "ん/n", "/", "ぽ/po"),
            listOf(0, 7, 35, 36, 37, 49, 50, 54, 79).map(::cell))

        // The same adapter relabels the same position when the script changes.
        adapter.assignKanaType(KanaActivity.KanaType.KATAKANA)
        assertEquals("ク/ku", cell(7))
    }
}
