/*
 * Sets up app-wide state: the ContextProvider singleton in the constructor, so it exists before
 * onCreate, then Crashlytics reporting and the darts font in FontCache.
 */
package com.pellalix.kana

import android.app.Application
import com.pellalix.kana.util.FontCache
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric

class KanaApp : Application() {

  init {
    ContextProvider.initialize(this)
  }

  override fun onCreate() {
    super.onCreate()

    Fabric.with(this, Crashlytics.Builder().disabled(false).build())

    FontCache.instance.addFont(getString(R.string.darts), "darts-font.ttf")
  }

}
