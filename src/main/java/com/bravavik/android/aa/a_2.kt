package com.bravavik.android.aa

import android.os.Handler
import android.os.Looper

/**
 * Counts [seconds] down on the main thread: c(left) at the start and each second after, b() when
 * it reaches 0.
 */
abstract class a_2(private val seconds: Int) : b {
    private val handler = Handler(Looper.getMainLooper())
    private var left = seconds
    override var isPause = false

    private val tick = object : Runnable {
        override fun run() {
            left--
            if (left > 0) {
                c(left)
                handler.postDelayed(this, 1000)
            } else {
                b()
            }
        }
    }

    abstract fun b()

    abstract fun c(time: Int)

    override fun start() {
        left = seconds
        go()
    }

    override fun pause() {
        handler.removeCallbacks(tick)
        isPause = true
    }

    override fun resume() = go()

    override fun cancel() {
        handler.removeCallbacks(tick)
        isPause = false
    }

    private fun go() {
        cancel()
        c(left)
        handler.postDelayed(tick, 1000)
    }
}
