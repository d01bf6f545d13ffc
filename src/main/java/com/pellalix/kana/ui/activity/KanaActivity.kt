/*
 * Hosts one fragment holder and swaps quiz, table and menu fragments into it, all under one tag,
 * while tracking the selected kana script. The script buttons change kanaType, fade their alphas
 * and push the new type to attached fragments that implement OnTabSelectedListener. Opening the
 * menu remembers the covered fragment so that closing it, by the menu button or back, can restore
 * it. kanaType and the menu flag survive recreation through the saved bundle; the remembered
 * fragment does not.
 */
package com.pellalix.kana.ui.activity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.pellalix.kana.R
import com.pellalix.kana.ui.AppNavigator
import com.pellalix.kana.ui.anko.KanaActivityUI
import com.pellalix.kana.ui.fragment.KanaMenuFragment
import com.pellalix.kana.ui.fragment.KanaQuizFragment
import com.pellalix.kana.ui.fragment.KanaTableFragment

class KanaActivity : AppCompatActivity(), AppNavigator {

    private lateinit var ui: KanaActivityUI
    var kanaType = KanaType.HIRAGANA
        private set

    /**
     * The fragment the menu replaced; when null, hiding the menu falls back to a fresh quiz.
     */
    private var lastOpenedFragment: Fragment? = null
    private var isMenuShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = KanaActivityUI(this)
        // A recreated activity, after a rotation for one, takes back its script and menu state.
        savedInstanceState?.let {
            kanaType = it.getParcelable(KanaQuizFragment.kanaTypeName)
            // lastOpenedFragment is not saved, so a menu restored as open closes to a new quiz for
            // kanaType.
            isMenuShowing = it.getBoolean(isMenuShowingName)
            if (kanaType == KanaType.KATAKANA) {
                ui.hiraganaButton.alpha = 0.5f
                ui.katakanaButton.alpha = 1f
            }
        }
        init()
        showQuizFragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KanaQuizFragment.kanaTypeName, kanaType)
        outState.putBoolean(isMenuShowingName, isMenuShowing)
    }

    override fun showQuiz() {
        lastOpenedFragment = null
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out)
            .replace(
                R.id.activity_kana_fragment_holder,
                KanaQuizFragment.newInstance(kanaType),
                KanaQuizFragment.TAG
            )
            .commit()
        isMenuShowing = false
    }


    override fun showTable() {
        lastOpenedFragment = null
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out)
            .replace(
                R.id.activity_kana_fragment_holder,
                KanaTableFragment.newInstance(kanaType),
                KanaQuizFragment.TAG
            )
            .commit()
        isMenuShowing = false
    }


    private fun init() {
        ui.hiraganaButton.setOnClickListener(::onHiraganaButtonClicked)
        ui.katakanaButton.setOnClickListener(::onKatakanaButtonClicked)
        ui.menuButton.onClick {
            if (isMenuShowing) {
                hideMenuFragment()
            } else {
                showMenuFragment()
            }
        }
    }

    private fun showQuizFragment() {
        // After recreation this returns whichever fragment last filled the holder, since all share
        // KanaQuizFragment.TAG; on a first start it finds none and creates a quiz for kanaType.
        val satisfyingFragment = supportFragmentManager.findFragmentByTag(KanaQuizFragment.TAG)
            ?: KanaQuizFragment.newInstance(kanaType)

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out)
            .replace(R.id.activity_kana_fragment_holder, satisfyingFragment, KanaQuizFragment.TAG)
            .commit()
    }

    fun showMenuFragment() {
        // Kept so hideMenuFragment can put back whatever the menu covers, for example the table.
        lastOpenedFragment =
            supportFragmentManager.findFragmentById(R.id.activity_kana_fragment_holder)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out)
            .replace(
                R.id.activity_kana_fragment_holder,
                KanaMenuFragment.newInstance(),
                KanaQuizFragment.TAG
            )
            .commit()
        isMenuShowing = true
    }

    fun hideMenuFragment() {
        // Null after recreation, after showQuiz or showTable, or if the holder was empty when the
        // menu opened; then a new quiz for the current kanaType is shown.
        val lastKnownFragment = lastOpenedFragment ?: KanaQuizFragment.newInstance(kanaType)

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out)
            .replace(R.id.activity_kana_fragment_holder, lastKnownFragment, KanaQuizFragment.TAG)
            .commit()
        isMenuShowing = false
    }

    private fun notifyTabSelected(type: KanaType) {
        // Only fragments implementing OnTabSelectedListener hear the change; the others are
        // skipped.
        val fragments = supportFragmentManager.fragments

        fragments.forEach {
            if (it is OnTabSelectedListener) {
                it.onTabSelected(type)
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open menu and restores the covered fragment instead of leaving the
        // activity.
        if (isMenuShowing) {
            hideMenuFragment()
        } else {
            super.onBackPressed()
        }
    }


    fun onHiraganaButtonClicked(v: View) {
        // An already selected script returns early, so a repeat tap neither animates again nor
        // notifies again.
        if (kanaType == KanaType.HIRAGANA) {
            return
        }
        // The chosen button fades to full opacity and the other to half over 200 ms; kanaType is
        // set before listeners are notified.
        ui.hiraganaButton.animate().alpha(1f).setDuration(200)
        ui.katakanaButton.animate().alpha(0.5f).setDuration(200)
        kanaType = KanaType.HIRAGANA
        notifyTabSelected(kanaType)
    }

    fun onKatakanaButtonClicked(v: View) {
        if (kanaType == KanaType.KATAKANA) {
            return
        }
        ui.hiraganaButton.animate().alpha(0.5f).setDuration(200)
        ui.katakanaButton.animate().alpha(1f).setDuration(200)
        kanaType = KanaType.KATAKANA
        notifyTabSelected(kanaType)
    }

    enum class KanaType : Parcelable {
        HIRAGANA,
        KATAKANA;

        override fun describeContents(): Int {
            return 0
        }

        // Parcelled as its ordinal
        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest?.writeInt(ordinal)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<KanaType> {
                override fun createFromParcel(source: Parcel): KanaType {
                    // The int indexes values(): 0 is HIRAGANA and 1 is KATAKANA, so reordering the
                    // constants changes how saved bundles read back.
                    return KanaType.values().get(source.readInt())
                }

                override fun newArray(size: Int): Array<KanaType?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Fragments implement this to follow the selected script; notifyTabSelected calls it after a
     * button changes kanaType.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(type: KanaType)
    }

    companion object {
        /**
         * Bundle key for the menu flag, written in onSaveInstanceState and read in onCreate.
         */
        val isMenuShowingName = "is_menu_showing"
    }

}
