/*
 * Control contract for a pausable countdown, implemented by CountdownTimer on the main thread.
 */
package com.bravavik.android.aa

/** A countdown that can be started, paused, resumed and cancelled. */
interface Countdown {
    val isPause: Boolean

    fun start()

    fun pause()

    fun resume()

    fun cancel()
}
