/*
 * Drives a workout screen with three parts: a weekly check-in row, three exercise cards that flip
 * and swap their text, and a countdown of 30 or 60 seconds. All views are found by resource name
 * in onFragmentFirstVisible and held in nullable fields, so every later access is null-safe. The
 * check-in accepts only today's weekday and saves that index under WEEKEND_TYPE_KEY, and it is
 * replayed on the next first show. The countdown is shared state: duration, timer and running are
 * changed by the play button, the refresh icon and taps on the number, and resetView rebuilds the
 * timer whenever duration changes.
 */
package com.zm.sport_zy.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravavik.android.aa.Countdown
import com.bravavik.android.aa.CountdownTimer
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.router.KueRouter
import configs.getSp
import java.util.Calendar
import java.util.Date
import utils.ResUtils

class ZyRunFragment : BaseFragment() {
    companion object {
        fun newInstance(): ZyRunFragment {
            return ZyRunFragment()
        }

        /**
         * Preferences key holding a single weekday index, 0 for Sunday to 6 for Saturday; each new
         * check-in overwrites it.
         */
        const val WEEKEND_TYPE_KEY = "weekend_type"
    }

    /**
     * The view fields stay null until onFragmentFirstVisible looks them up, and stay null if a
     * name does not resolve.
     */
    private var mondayView: AppCompatTextView? = null
    private var tuesdayView: AppCompatTextView? = null
    private var wednesdayView: AppCompatTextView? = null
    private var thursdayView: AppCompatTextView? = null
    private var fridayView: AppCompatTextView? = null
    private var saturdayView: AppCompatTextView? = null
    private var sundayView: AppCompatTextView? = null
    private var card1Layout: ConstraintLayout? = null
    private var card1Message: AppCompatTextView? = null
    private var card2Layout: ConstraintLayout? = null
    private var card2Message: AppCompatTextView? = null
    private var card3Layout: ConstraintLayout? = null
    private var card3Message: AppCompatTextView? = null
    private var timeText: AppCompatTextView? = null
    private var refreshView: AppCompatImageView? = null
    private var playButton: AppCompatImageView? = null
    private var changeTypeText: AppCompatTextView? = null

    // countdown length in seconds, toggles between 30 and 60
    private var duration: Int = 30
    /**
     * Rebuilt by createTimer each time resetView runs, so its length always matches the duration
     * at that moment.
     */
    private var timer: Countdown? = null

    /**
     * Set true when the play button starts the countdown and false on finish, refresh or reset; a
     * pause leaves it true, so the play handler checks isPause first.
     */
    private var running = false
    /**
     * Cancels the old timer before creating a new one, since dropping the reference alone would
     * leave the old countdown ticking into the same views. The hint shows the other length, so
     * with duration 30 it offers 60s.
     */
    private fun resetView() {
        running = false
        timer?.cancel()
        createTimer()
        timeText?.text = "${duration}"
        playButton?.setImageResource(ResUtils.getBitmapRes(context,"svg_sport_play"))
        changeTypeText?.text = "点击数字\n切换为${if (duration == 30) 60 else 30}s"
    }

    private fun createTimer() {
        // The callbacks keep the icon in step: each tick shows the pause icon, and finishing shows
        // 0 with the play icon and clears running.
        timer = object : CountdownTimer(duration) {
            override fun onFinish() {
                running = false
                timeText?.text = "0"
                playButton?.setImageResource(ResUtils.getBitmapRes(context,"svg_sport_play"))
            }

            override fun onTick(time: Int) {
                android.util.Log.d("TimeCountTag", "time=$time")
                timeText?.text = "$time"
                playButton?.setImageResource(ResUtils.getBitmapRes(context,"svg_sport_pause"))
            }
        }
    }

    //打卡: 根据点击位置, 打卡, 需记录打卡位置, 下次启动时需还原
    private fun checkIn(clickPosition: Int) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6. On
        // a Wednesday, week is 3, so only checkIn(3) from wednesdayView takes effect.
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        var week = calendar[Calendar.DAY_OF_WEEK] - 1
        if (week < 0) {
            week = 0
        }
        // Taps on any other day do nothing: nothing is selected, nothing is shown and nothing is
        // saved.
        if (clickPosition == week) {
            when (week) {
                0 -> sundayView?.isSelected = true
                1 -> mondayView?.isSelected = true
                2 -> tuesdayView?.isSelected = true
                3 -> wednesdayView?.isSelected = true
                4 -> thursdayView?.isSelected = true
                5 -> fridayView?.isSelected = true
                6 -> saturdayView?.isSelected = true
            }
            toast("打卡成功")
            // apply writes in the background, so the saved index is not guaranteed on disk when
            // the toast appears.
            val editor = Kue.kue.getSp().edit()
            editor.putInt(WEEKEND_TYPE_KEY, clickPosition)
            editor.apply()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            ResUtils.getLayoutRes(context, "hw_run_fragment"),
            container,
            false
        )
    }

    /**
     * Lookups and listeners are set up here rather than in onCreateView, so this code runs only
     * when the fragment is first visible.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        mondayView = view?.findViewById(ResUtils.getIdRes(context, "tv_monday"))
        // The click indexes match the Calendar mapping in checkIn: Sunday is 0 and Monday to
        // Saturday are 1 to 6.
        mondayView?.setOnClickListener { v: View? -> checkIn(1) }
        tuesdayView = view?.findViewById(ResUtils.getIdRes(context, "tv_tuesday"))
        tuesdayView?.setOnClickListener { v: View? -> checkIn(2) }
        wednesdayView = view?.findViewById(ResUtils.getIdRes(context, "tv_wednesday"))
        wednesdayView?.setOnClickListener { v: View? -> checkIn(3) }
        thursdayView = view?.findViewById(ResUtils.getIdRes(context, "tv_thursday"))
        thursdayView?.setOnClickListener { v: View? -> checkIn(4) }
        fridayView = view?.findViewById(ResUtils.getIdRes(context, "tv_friday"))
        fridayView?.setOnClickListener { v: View? -> checkIn(5) }
        saturdayView = view?.findViewById(ResUtils.getIdRes(context, "tv_saturday"))
        saturdayView?.setOnClickListener { v: View? -> checkIn(6) }
        sundayView = view?.findViewById(ResUtils.getIdRes(context, "tv_sunday"))
        sundayView?.setOnClickListener { v: View? -> checkIn(0) }

        //打卡状态初始化
        val sp = Kue.kue.getSp()
        // Replaying through checkIn marks the saved day again only if it is still today's weekday.
        // A value saved on Monday and read on Tuesday leaves the row unmarked, while a match shows
        // the success toast again.
        val position: Int = sp.getInt(WEEKEND_TYPE_KEY, -1)
        if (position > -1) {
            checkIn(position)
        }

        card1Layout = view?.findViewById(ResUtils.getIdRes(context, "cl_card1"))
        card1Message = view?.findViewById(ResUtils.getIdRes(context, "tv_msg_card1"))
        // Each tap spins the card a full 360 degrees about Y over 800 ms. The text swap waits for
        // onAnimationEnd, so it appears only after the spin completes.
        card1Layout?.setOnClickListener { v ->
            ObjectAnimator.ofFloat(v, "rotationY", v.rotation, v.rotation + 360)
                .setDuration(800)?.run {
                    start()
                    addListener(object : Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            card1Message?.apply {
                                // The swap compares the shown text with the exact task string, so
                                // the text must match it character for character or the card
                                // always shows the task.
                                if (text == "慢跑五公里"){
                                    text = "有良好的耐力，才能充分发展自己的潜力。"
                                }else{
                                    text = "慢跑五公里"
                                }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                    })
                }
        }
        card2Layout = view?.findViewById(ResUtils.getIdRes(context, "cl_card2"))
        card2Message = view?.findViewById(ResUtils.getIdRes(context, "tv_msg_card2"))
        // Works like card 1, with the strength task and its note.
        card2Layout?.setOnClickListener { v ->
            ObjectAnimator.ofFloat(v, "rotationY", v.rotation, v.rotation + 360)
                .setDuration(800)?.run {
                    start()
                    addListener(object : Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            card2Message?.apply {
                                if (text == "俯卧撑40个\n深蹲60个\n仰卧起坐1分钟"){
                                    text = "力量训练能增加肌肉质量，避免年龄相关的体重增加。"
                                }else{
                                    text = "俯卧撑40个\n深蹲60个\n仰卧起坐1分钟"
                                }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                    })
                }
        }
        card3Layout = view?.findViewById(ResUtils.getIdRes(context, "cl_card3"))
        card3Message = view?.findViewById(ResUtils.getIdRes(context, "tv_msg_card3"))
        // Works like card 1, with the stretching task and its note.
        card3Layout?.setOnClickListener { v ->
            ObjectAnimator.ofFloat(v, "rotationY", v.rotation, v.rotation + 360)
                .setDuration(800)?.run {
                    start()
                    addListener(object : Animator.AnimatorListener{
                        override fun onAnimationStart(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            card3Message?.apply {
                                if (text == "单腿硬拉各20个\n坐位体前屈30秒"){
                                    text = "拉伸让肌肉更修长，并远离骨骼的伤病。"
                                }else{
                                    text = "单腿硬拉各20个\n坐位体前屈30秒"
                                }
                            }
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                    })
                }
        }


        timeText = view?.findViewById(ResUtils.getIdRes(context,"tv_time_show"))
        refreshView = view?.findViewById(ResUtils.getIdRes(context,"tv_refresh"))
        playButton = view?.findViewById(ResUtils.getIdRes(context,"iv_countdown_play"))
        playButton?.setOnClickListener {
            // Checked in this order: resume if paused, else pause if running, else start. Resume
            // and start set no icon here; the next onTick shows the pause icon.
            if (timer != null && timer!!.isPause){
                //继续
                timer?.resume()
            }else{
                if (running) {
                    //暂停
                    timer?.pause()
                    playButton?.setImageResource(ResUtils.getBitmapRes(context,"svg_sport_play"))
                } else {
                    //开始
                    running = true
                    timer?.start()
                }
            }
        }
        changeTypeText = view?.findViewById(ResUtils.getIdRes(context,"tv_change_type"))
        // Unlike resetView, this cancels the current timer without building a new one and leaves
        // duration unchanged.
        refreshView?.setOnClickListener { it: View? ->
            running = false
            timer?.cancel()
            timeText?.text = "${duration}"
            playButton?.setImageResource(ResUtils.getBitmapRes(context,"svg_sport_play"))
        }
        view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context,"iv_top_bg"))?.apply {
            setOnClickListener {
                // Both the top image and the play image open the same route.
                router.push("/hw_run/zy_run_play")
            }
        }
        view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context,"iv_sport_play"))?.apply {
            setOnClickListener {
                router.push("/hw_run/zy_run_play")
            }
        }
        timeText?.setOnClickListener { v: View? ->
            duration = if (duration == 30) 60 else 30
            resetView()
        }
        // Sets the first timer, number, icon and hint. Without this call, timer stays null and the
        // first play tap only sets running.
        resetView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops the countdown along with the view, so ticks no longer update the
        // views held in the fields.
        timer?.cancel()
    }
}
