/*
 * Plain stand-in for the Crashlytics crash-reporting kit, a service that is not rebuilt here:
 * it holds the builder's setting and reports nothing anywhere.
 */
package com.crashlytics.android

class Crashlytics private constructor(val disabled: Boolean) {

    class Builder {
        private var disabled = false

        fun disabled(disabled: Boolean): Builder {
            this.disabled = disabled
            return this
        }

        fun build() = Crashlytics(disabled)
    }
}
