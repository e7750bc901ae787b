/*
 * Walks from the run tab into the routed play screen and back, checking that the play screen keeps
 * a finished exercise and that back pops it before closing the activity.
 */
package com.ys.peaswalk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayScreenTest {
    /**
     * Idling after the click runs router transactions, which commit asynchronously.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun playScreenKeepsFinishedButtonsAndGoesBack() {
        val activity = launch().get()
        // Switching to 60 first lets the later "60" prove the run screen kept its state under the
        // play screen.
        activity.tap(R.id.tv_time_show)
        activity.tap(R.id.iv_top_bg)
        activity.tap(R.id.btn_finish2)
        assertEquals("完成", activity.findViewById<Button>(R.id.btn_finish2).text.toString())
        assertTrue(activity.findViewById<Button>(R.id.btn_finish2).isSelected)

        activity.tap(R.id.iv_back)
        assertNull(activity.findViewById(R.id.btn_finish2))
        assertTrue(activity.findViewById<View>(R.id.tv_time_show).isShown)
        assertEquals("60", activity.findViewById<TextView>(R.id.tv_time_show).text.toString())

        // Reopening builds a new fragment, yet btn_finish2 stays selected.
        activity.tap(R.id.iv_sport_play)
        assertTrue(activity.findViewById<Button>(R.id.btn_finish2).isSelected)
        for (id in listOf(R.id.btn_finish1, R.id.btn_finish3, R.id.btn_finish4)) {
            assertFalse(activity.findViewById<Button>(id).isSelected)
        }

        activity.onBackPressed()
        // popBackStack is asynchronous, so idle before looking for the play screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.findViewById(R.id.btn_finish2))
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
