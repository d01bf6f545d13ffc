/*
 * Plain stand-in for Fabric, the service that starts the Crashlytics kit; not rebuilt here. It
 * takes the kits and starts none of them, so no crash report leaves the device.
 */
package io.fabric.sdk.android

import android.content.Context
import com.crashlytics.android.Crashlytics

object Fabric {

    fun with(context: Context, vararg kits: Crashlytics) {
    }
}
