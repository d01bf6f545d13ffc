/*
 * Supplies the kana syllabary as static data in two shapes: a flat array of 71 symbols and a grid
 * of 16 rows with five cells each. Each KanaSymbol is built from a hiragana character, the
 * matching katakana character and a Latin reading, in that order. Both shapes are created lazily
 * on first read of their property and then cached, so every caller shares the same array. The two
 * builders make their symbols separately, and nothing links an entry in one shape to an entry in
 * the other beyond their order.
 */
package com.pellalix.kana.collections

import com.pellalix.kana.entity.KanaSymbol

/**
 * Instances carry no state; all data is reached through the companion, as in
 * KanaContentProvider.content, so constructing this class gives access to nothing extra.
 */
class KanaContentProvider {
    /**
     * Holds both cached shapes and their private builders, which are called only from the lazy
     * delegates below.
     */
    companion object {
        /**
         * Flat list in table reading order: the plain rows from あ to ん come first (46 symbols),
         * then the voiced and half-voiced rows が, ざ, だ, ば and ぱ (25 symbols). For example, index 5
         * is か and index 46 is が. Unlike the grid, it has no placeholder entries.
         */
        val content: Array<KanaSymbol> by lazy {
            // The default lazy delegate is synchronized, so concurrent first reads still run
            // initialize only once.
            initialize()
        }

        /**
         * Outer index is the consonant row and inner index is the vowel column a, i, u, e, o. For
         * example, [1][0] is か and [7][2] is ゆ. Every row has exactly five entries, so a column
         * index means the same vowel in every row.
         */
        val tableColumnsContent: Array<Array<KanaSymbol>> by lazy {
            // Built independently of content on its first read, so reading one property never
            // forces the other to be created.
            initializeKanaRows()
        }


        /**
         * Lists the symbols in the grid's row order with gaps dropped. Romaji are not unique: "ji"
         * is used by both じ and ぢ, and "zu" by both ず and づ. A lookup by Latin reading can
         * therefore match two symbols, and the first match will always be the ざ row entry.
         */
        private fun initialize(): Array<KanaSymbol> {
            // Entries in the ya, wa and n groups follow each other directly here. So the index of
            // a symbol in this array does not map to a fixed row-and-column position by dividing
            // by five, and from よ onward it no longer matches the grid position.
            return arrayOf(
                    KanaSymbol("あ", "ア", "a"),
                    KanaSymbol("い", "イ", "i"),
                    KanaSymbol("う", "ウ", "u"),
                    KanaSymbol("え", "エ", "e"),
                    KanaSymbol("お", "オ", "o"),

                    KanaSymbol("か", "カ", "ka"),
                    KanaSymbol("き", "キ", "ki"),
                    KanaSymbol("く", "ク", "ku"),
                    KanaSymbol("け", "ケ", "ke"),
                    KanaSymbol("こ", "コ", "ko"),

                    KanaSymbol("さ", "サ", "sa"),
                    KanaSymbol("し", "シ", "shi"),
                    KanaSymbol("す", "ス", "su"),
                    KanaSymbol("せ", "セ", "se"),
                    KanaSymbol("そ", "ソ", "so"),

                    KanaSymbol("た", "タ", "ta"),
                    KanaSymbol("ち", "チ", "chi"),
                    KanaSymbol("つ", "ツ", "tsu"),
                    KanaSymbol("て", "テ", "te"),
                    KanaSymbol("と", "ト", "to"),


                    KanaSymbol("な", "ナ", "na"),
                    KanaSymbol("に", "ニ", "ni"),
                    KanaSymbol("ぬ", "ヌ", "nu"),
                    KanaSymbol("ね", "ネ", "ne"),
                    KanaSymbol("の", "ノ", "no"),

                    KanaSymbol("は", "ハ", "ha"),
                    KanaSymbol("ひ", "ヒ", "hi"),
                    KanaSymbol("ふ", "フ", "fu"),
                    KanaSymbol("へ", "ヘ", "he"),
                    KanaSymbol("ほ", "ホ", "ho"),

                    KanaSymbol("ま", "マ", "ma"),
                    KanaSymbol("み", "ミ", "mi"),
                    KanaSymbol("む", "ム", "mu"),
                    KanaSymbol("め", "メ", "me"),
                    KanaSymbol("も", "モ", "mo"),


                    KanaSymbol("や", "ヤ", "ya"),
                    KanaSymbol("ゆ", "ユ", "yu"),
                    KanaSymbol("よ", "ヨ", "yo"),

                    KanaSymbol("ら", "ラ", "ra"),
                    KanaSymbol("り", "リ", "ri"),
                    KanaSymbol("る", "ル", "ru"),
                    KanaSymbol("れ", "レ", "re"),
                    KanaSymbol("ろ", "ロ", "ro"),


                    KanaSymbol("わ", "ワ", "wa"),
                    KanaSymbol("を", "ヲ", "wo"),

                    KanaSymbol("ん", "ン", "n"),

                    KanaSymbol("が", "ガ", "ga"),
                    KanaSymbol("ぎ", "ギ", "gi"),
                    KanaSymbol("ぐ", "グ", "gu"),
                    KanaSymbol("げ", "ゲ", "ge"),
                    KanaSymbol("ご", "ゴ", "go"),
                    KanaSymbol("ざ", "ザ", "za"),
                    KanaSymbol("じ", "ジ", "ji"),
                    KanaSymbol("ず", "ズ", "zu"),
                    KanaSymbol("ぜ", "ゼ", "ze"),
                    KanaSymbol("ぞ", "ゾ", "zo"),
                    KanaSymbol("だ", "ダ", "da"),
                    KanaSymbol("ぢ", "ヂ", "ji"),
                    KanaSymbol("づ", "ヅ", "zu"),
                    KanaSymbol("で", "デ", "de"),
                    KanaSymbol("ど", "ド", "do"),
                    KanaSymbol("ば", "バ", "ba"),
                    KanaSymbol("び", "ビ", "bi"),
                    KanaSymbol("ぶ", "ブ", "bu"),
                    KanaSymbol("べ", "ベ", "be"),
                    KanaSymbol("ぼ", "ボ", "bo"),
                    KanaSymbol("ぱ", "パ", "pa"),
                    KanaSymbol("ぴ", "ピ", "pi"),
                    KanaSymbol("ぷ", "プ", "pu"),
                    KanaSymbol("ぺ", "ペ", "pe"),
                    KanaSymbol("ぽ", "ポ", "po")
            )
        }


        /**
         * The placeholder symbols in the ya, wa and n rows keep each row at five cells, so that ゆ
         * stays under the u column and を stays under the o column. Code reading this grid must
         * tell these placeholders apart from real symbols, and they count toward every row's
         * length.
         */
        private fun initializeKanaRows(): Array<Array<KanaSymbol>> {
            // The 16 rows hold 80 cells in total: 71 real symbols plus 9 placeholders (2 in the ya
            // row, 3 in the wa row and 4 in the n row). Rows 0 to 10 are the plain table and rows
            // 11 to 15 are the voiced and half-voiced rows, matching the order used in the flat
            // list.
            return arrayOf(
                    arrayOf(
                            KanaSymbol("あ", "ア", "a"),
                            KanaSymbol("い", "イ", "i"),
                            KanaSymbol("う", "ウ", "u"),
                            KanaSymbol("え", "エ", "e"),
                            KanaSymbol("お", "オ", "o")
                    ),


                    arrayOf(
                            KanaSymbol("か", "カ", "ka"),
                            KanaSymbol("き", "キ", "ki"),
                            KanaSymbol("く", "ク", "ku"),
                            KanaSymbol("け", "ケ", "ke"),
                            KanaSymbol("こ", "コ", "ko")
                    ),

                    arrayOf(
                            KanaSymbol("さ", "サ", "sa"),
                            KanaSymbol("し", "シ", "shi"),
                            KanaSymbol("す", "ス", "su"),
                            KanaSymbol("せ", "セ", "se"),
                            KanaSymbol("そ", "ソ", "so")
                    ),


                    arrayOf(
                            KanaSymbol("た", "タ", "ta"),
                            KanaSymbol("ち", "チ", "chi"),
                            KanaSymbol("つ", "ツ", "tsu"),
                            KanaSymbol("て", "テ", "te"),
                            KanaSymbol("と", "ト", "to")
                    ),


                    arrayOf(
                            KanaSymbol("な", "ナ", "na"),
                            KanaSymbol("に", "ニ", "ni"),
                            KanaSymbol("ぬ", "ヌ", "nu"),
                            KanaSymbol("ね", "ネ", "ne"),
                            KanaSymbol("の", "ノ", "no")
                    ),


                    arrayOf(
                            KanaSymbol("は", "ハ", "ha"),
                            KanaSymbol("ひ", "ヒ", "hi"),
                            KanaSymbol("ふ", "フ", "fu"),
                            KanaSymbol("へ", "ヘ", "he"),
                            KanaSymbol("ほ", "ホ", "ho")
                    ),

                    arrayOf(
                            KanaSymbol("ま", "マ", "ma"),
                            KanaSymbol("み", "ミ", "mi"),
                            KanaSymbol("む", "ム", "mu"),
                            KanaSymbol("め", "メ", "me"),
                            KanaSymbol("も", "モ", "mo")
                    ),


                    arrayOf(
                            KanaSymbol("や", "ヤ", "ya"),
                            KanaSymbol("", "", ""),
                            KanaSymbol("ゆ", "ユ", "yu"),
                            KanaSymbol("", "", ""),
                            KanaSymbol("よ", "ヨ", "yo")
                    ),

                    arrayOf(
                            KanaSymbol("ら", "ラ", "ra"),
                            KanaSymbol("り", "リ", "ri"),
                            KanaSymbol("る", "ル", "ru"),
                            KanaSymbol("れ", "レ", "re"),
                            KanaSymbol("ろ", "ロ", "ro")
                    ),


                    arrayOf(
                            KanaSymbol("わ", "ワ", "wa"),
                            KanaSymbol("", "", ""),
                            KanaSymbol("", "", ""),
                            KanaSymbol("", "", ""),
                            KanaSymbol("を", "ヲ", "wo")
                    ),

                    arrayOf(
                            KanaSymbol("ん", "ン", "n"),
                            KanaSymbol("", "", ""),
                            KanaSymbol("", "", ""),
                            KanaSymbol("", "", ""),
                            KanaSymbol("", "", "")
                    ),

                    arrayOf(
                            KanaSymbol("が", "ガ", "ga"),
                            KanaSymbol("ぎ", "ギ", "gi"),
                            KanaSymbol("ぐ", "グ", "gu"),
                            KanaSymbol("げ", "ゲ", "ge"),
                            KanaSymbol("ご", "ゴ", "go")
                    ),

                    arrayOf(
                            KanaSymbol("ざ", "ザ", "za"),
                            KanaSymbol("じ", "ジ", "ji"),
                            KanaSymbol("ず", "ズ", "zu"),
                            KanaSymbol("ぜ", "ゼ", "ze"),
                            KanaSymbol("ぞ", "ゾ", "zo")
                    ),

                    arrayOf(
                            KanaSymbol("だ", "ダ", "da"),
                            KanaSymbol("ぢ", "ヂ", "ji"),
                            KanaSymbol("づ", "ヅ", "zu"),
                            KanaSymbol("で", "デ", "de"),
                            KanaSymbol("ど", "ド", "do")
                    ),

                    arrayOf(
                            KanaSymbol("ば", "バ", "ba"),
                            KanaSymbol("び", "ビ", "bi"),
                            KanaSymbol("ぶ", "ブ", "bu"),
                            KanaSymbol("べ", "ベ", "be"),
                            KanaSymbol("ぼ", "ボ", "bo")
                    ),

                    arrayOf(
                            KanaSymbol("ぱ", "パ", "pa"),
                            KanaSymbol("ぴ", "ピ", "pi"),
                            KanaSymbol("ぷ", "プ", "pu"),
                            KanaSymbol("ぺ", "ペ", "pe"),
                            KanaSymbol("ぽ", "ポ", "po")
                    )

            )
        }


    }
}
