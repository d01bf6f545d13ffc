package com.pellalix.kana

import android.os.Looper
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pellalix.kana.ui.activity.KanaActivity
import com.pellalix.kana.ui.widget.KanaMenuButton
import com.pellalix.kana.ui.widget.KanaView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers that read the started app's screen as a person sees it. */

fun launchKana() = KanaStart.launch() as KanaActivity

/** Runs what the main thread has due after [millis] of app time: fragment changes, animations. */
fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun View.tree(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

fun KanaActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.activity_kana_fragment_holder)

fun KanaActivity.menuButton() = window.decorView.tree().filterIsInstance<KanaMenuButton>().single()

fun KanaActivity.text(text: String) = window.decorView.tree().filterIsInstance<TextView>().single { it.text.toString() == text }

/** The quiz on screen: its question, then its six answers. */
fun KanaActivity.quizViews() = shown()!!.view!!.tree().filterIsInstance<KanaView>()
