/*
 * Prints the visible texts of the first screen for inspection, with line breaks as " / ", and
 * checks the run tab's default 30-second countdown.
 */
package com.ys.peaswalk

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheRunScreen() {
        val activity = launch().get()
        println("First screen of ${activity.javaClass.name}:")
        shownTexts(activity.window.decorView).forEach { println("  " + it.replace("\n", " / ")) }
        assertEquals("30", activity.findViewById<TextView>(R.id.tv_time_show).text.toString())
    }
}
