/*
 * Builds a kanaMenuButton with the Anko DSL inside a frameLayout. Checks that it joins that
 * layout, holds three children and counts taps only through its onClick block.
 */
package com.pellalix.kana.extension

import com.pellalix.kana.ui.widget.KanaMenuButton
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KanaAnkoExtensionTest {

    @Test
    fun `kanaMenuButton is built inside an Anko layout and its taps reach onClick alone`() {
        var taps = 0
        lateinit var button: KanaMenuButton
        val layout = AnkoContext.create(RuntimeEnvironment.getApplication()).frameLayout {
            button = kanaMenuButton {
                onClick { taps++ }
            }
        }

        assertSame(layout, button.parent)
        assertEquals(3, button.childCount)
        // This listener would add 100 if it ran. Taps staying at 1 shows that a click reaches the
        // onClick block and not this listener.
        button.setOnClickListener { taps += 100 }
        button.performClick()
        assertEquals(1, taps)
    }
}
