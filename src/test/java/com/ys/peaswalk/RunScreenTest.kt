/*
 * Exercises the run tab on a freshly launched MainActivity: the weekly check-in row, the three
 * flip cards and the 30/60-second countdown, with time advanced only through idle().
 */
package com.ys.peaswalk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zm.common.Kue
import com.zm.sport_zy.fragment.ZyRunFragment
import configs.getSp
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RunScreenTest {
    /** Moves the clock in steps, so that tasks posted by tasks run in time too. */
    private fun idle(millis: Long) = repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Resource id the play icon's drawable was created from, to tell play from pause.
     */
    private fun Activity.icon() = shadowOf(findViewById<ImageView>(R.id.iv_countdown_play).drawable).createdFromResId

    @Test
    fun onlyTodayChecksInAndIsRestored() {
        // Sunday first, as Calendar counts the days of the week.
        val days = listOf(R.id.tv_sunday, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday,
            R.id.tv_thursday, R.id.tv_friday, R.id.tv_saturday)
        // DAY_OF_WEEK is 1 for Sunday, so today indexes days directly; Saturday gives 6, and (6 +
        // 1) % 7 = 0 picks Sunday as the other day.
        val today = Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 1
        val otherDay = days[(today + 1) % 7]
        var activity = launch().get()

        activity.findViewById<TextView>(otherDay).performClick()
        assertFalse(activity.findViewById<TextView>(otherDay).isSelected)
        // Tapping another day neither selects it nor stores a check-in in the app's preferences.
        assertFalse(Kue.kue.getSp().contains(ZyRunFragment.WEEKEND_TYPE_KEY))

        activity.findViewById<TextView>(days[today]).performClick()
        assertTrue(activity.findViewById<TextView>(days[today]).isSelected)
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast())

        // A second launch reads the stored check-in, so only today is selected again.
        activity = launch().get()
        assertEquals(listOf(days[today]), days.filter { activity.findViewById<TextView>(it).isSelected })
    }

    @Test
    fun cardsTurnToTheirTipAndBack() {
        val activity = launch().get()
        val cards = listOf(
            Triple(R.id.cl_card1, R.id.tv_msg_card1, "有良好的耐力，才能充分发展自己的潜力。"),
            Triple(R.id.cl_card2, R.id.tv_msg_card2, "力量训练能增加肌肉质量，避免年龄相关的体重增加。"),
            Triple(R.id.cl_card3, R.id.tv_msg_card3, "拉伸让肌肉更修长，并远离骨骼的伤病。"))
        for ((card, message, tip) in cards) {
            val exercise = activity.text(message)
            activity.findViewById<View>(card).performClick()
            // Each tap changes the text only after time passes, so 900 ms are idled before
            // reading.
            idle(900)
            assertEquals(tip, activity.text(message))
            activity.findViewById<View>(card).performClick()
            idle(900)
            assertEquals(exercise, activity.text(message))
        }
    }

    @Test
    fun countdownPlaysPausesResumesEndsAndSwitchesLength() {
        val activity = launch().get()
        val play = activity.findViewById<ImageView>(R.id.iv_countdown_play)
        val time = activity.findViewById<TextView>(R.id.tv_time_show)

        play.performClick()
        // The full length shows at once, then one less per second: 2 s after play it reads 28.
        assertEquals("30", activity.text(R.id.tv_time_show))
        assertEquals(R.drawable.svg_sport_pause, activity.icon())
        idle(2000)
        assertEquals("28", activity.text(R.id.tv_time_show))

        play.performClick()
        assertEquals(R.drawable.svg_sport_play, activity.icon())
        idle(3000)
        // Paused, the count stays put for three seconds.
        assertEquals("28", activity.text(R.id.tv_time_show))

        play.performClick()
        assertEquals(R.drawable.svg_sport_pause, activity.icon())
        // From 28, twenty-eight more seconds reach 0 and bring back the play icon.
        idle(28000)
        assertEquals("0", activity.text(R.id.tv_time_show))
        assertEquals(R.drawable.svg_sport_play, activity.icon())

        play.performClick()
        // After the end, play starts over from the full length rather than resuming.
        assertEquals("30", activity.text(R.id.tv_time_show))
        idle(1000)
        activity.findViewById<ImageView>(R.id.tv_refresh).performClick()
        assertEquals("30", activity.text(R.id.tv_time_show))
        assertEquals(R.drawable.svg_sport_play, activity.icon())
        // Refresh both resets the display and stops the countdown, so it stays at 30.
        idle(2000)
        assertEquals("30", activity.text(R.id.tv_time_show))

        time.performClick()
        assertEquals("60", activity.text(R.id.tv_time_show))
        assertEquals("点击数字\n切换为30s", activity.text(R.id.tv_change_type))
        play.performClick()
        idle(1000)
        // The 60-second length counts the same way: one second gives 59.
        assertEquals("59", activity.text(R.id.tv_time_show))
        time.performClick()
        assertEquals("30", activity.text(R.id.tv_time_show))
        assertEquals("点击数字\n切换为60s", activity.text(R.id.tv_change_type))
    }
}
