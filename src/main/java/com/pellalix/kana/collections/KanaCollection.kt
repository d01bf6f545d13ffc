package com.pellalix.kana.collections

import com.pellalix.kana.entity.KanaSymbol

class KanaCollection {

  /**
   * @return - a random member of [KanaCollection]
   */
  fun getRandomSymbol(): KanaSymbol {
    val fullContent = KanaContentProvider.content
    // Math.random is in [0, 1), so the index stays below size; empty content throws.
    val randomIndex = (fullContent.size * Math.random()).toInt()
    return fullContent[randomIndex]
  }

  /**
   * @param count - Number of unique elements to return
   * @return - A list of unique elements
   */
  fun getRandomSymbols(count: Int): List<KanaSymbol> {
    val resultCollection = mutableListOf<KanaSymbol>()
    var addedCount = 0

    // Never ends if count exceeds the number of distinct symbols.
    while (addedCount < count) {
      val randomElement = getRandomSymbol()

      if (!resultCollection.contains(randomElement)) {
        addedCount++
        resultCollection.add(randomElement)
      }
    }

    return resultCollection
  }

}
