/*
 * Counts down by reposting one Runnable on the main-thread Handler each second; go() clears any
 * queued tick before posting, so only one is ever pending.
 */
package com.bravavik.android.aa

import android.os.Handler
import android.os.Looper

/**
 * Counts [seconds] down on the main thread: onTick(left) at the start and each second after,
 * onFinish() when it reaches 0.
 */
abstract class CountdownTimer(private val seconds: Int) : Countdown {
    private val handler = Handler(Looper.getMainLooper())
    private var left = seconds
    override var isPause = false

    private val tick = object : Runnable {
        override fun run() {
            // With seconds = 30, start shows 30, then this run shows 29 and 28; the run that
            // reaches 0 calls only onFinish.
            left--
            if (left > 0) {
                onTick(left)
                handler.postDelayed(this, 1000)
            } else {
                onFinish()
            }
        }
    }

    abstract fun onFinish()

    abstract fun onTick(time: Int)

    override fun start() {
        left = seconds
        go()
    }

    override fun pause() {
        handler.removeCallbacks(tick)
        isPause = true
    }

    /**
     * Keeps left; the next decrement waits a full second.
     */
    override fun resume() = go()

    override fun cancel() {
        handler.removeCallbacks(tick)
        isPause = false
    }

    private fun go() {
        cancel()
        onTick(left)
        handler.postDelayed(tick, 1000)
    }
}
