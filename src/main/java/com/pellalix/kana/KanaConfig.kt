/*
 * Holds the app-wide LOGS flag, fixed at false and read-only.
 */
package com.pellalix.kana

object KanaConfig {

  val LOGS = false

}
