/*
 * Writes each event as one info line under tag StatsReporter, e.g. "tap [a, b]".
 */
package com.bravavik.android.stats

import com.bravavik.android.log.Logger

/** Records user events in the log; the analytics server is not part of this app. */
object StatsReporter {
    fun onEvent(name: String, values: List<String>) {
        Logger.tag("StatsReporter").i("$name $values")
    }
}
