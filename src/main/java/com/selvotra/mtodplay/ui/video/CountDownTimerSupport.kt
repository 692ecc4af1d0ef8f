/*
 * Runs a countdown overlay that shows the time left until a live event and then a cycling
 * "launching" message before playback. startCountDown records the start time and lays out the
 * views, and continueCountDown replaces any running CountDownTimer with a new one ending at that
 * time. When the timer finishes, stopCountDown switches to post-countdown mode and a PlayLiveEvent
 * is posted on the default EventBus. The postCountdown flag picks which text each tick updates,
 * and it survives between calls unless reset is requested. hide tears the overlay down and reveals
 * the player.
 */
package com.selvotra.mtodplay.ui.video

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.selvotra.mtodplay.R
import com.selvotra.mtodplay.lib.CountdownStringGenerator
import com.selvotra.mtodplay.messages.PlayLiveEvent
import com.selvotra.mtodplay.ui.extensions.loadImage
import org.greenrobot.eventbus.EventBus

class CountDownTimerSupport(private val thumbnailView: AppCompatImageView, private val countDownTimerLayout: View, private val playerView: View) {

    private val countDownHeader = countDownTimerLayout.findViewById<TextView>(R.id.countdown_header)
    private val countDownTimerText = countDownTimerLayout.findViewById<TextView>(R.id.countdown_text)
    private val postCountdownText = countDownTimerLayout.findViewById<TextView>(R.id.post_countdown_text)
    /**
     * Once true, ticks cycle the launching text instead of the time left; only stopCountDown sets
     * it and only startCountDown with reset clears it.
     */
    private var postCountdown = false
    private var countDownTimer: CountDownTimer ?= null
    private var eventStartMillis: Long = -1
    private val dayAbbreviation = countDownTimerLayout.context.getString(R.string.day_abbreviation)
    private val postCountDownTextArray = countDownTimerLayout.context.resources.getStringArray(R.array.launching_live_stream_ellipsized)
    /**
     * Index of the next launching-text entry to show; it wraps so the entries repeat in order.
     */
    private var segment = 0
    private val maxSegment = postCountDownTextArray.lastIndex
    private var isCountDownTimerStarted = false
    private var timerInterval: Long = 1000

    /**
     * Begins the countdown timer
     */
    fun startCountDown(eventStartMillis: Long, reset: Boolean = false) {
        isCountDownTimerStarted = true
        this.eventStartMillis = eventStartMillis

        // Without reset, a countdown that already finished stays in post-countdown mode, keeping
        // the launching text rather than returning to the timer.
        if(reset) {
            postCountdown = false
        }

        when(postCountdown) {
            true -> {
                countDownHeader.visibility = View.GONE
                countDownTimerText.visibility = View.GONE
                postCountdownText.visibility = View.VISIBLE
            }
            false -> {
                postCountdownText.visibility = View.GONE
                thumbnailView.visibility = View.VISIBLE
                countDownTimerLayout.visibility = View.VISIBLE
                countDownHeader.visibility = View.VISIBLE
                playerView.visibility = View.INVISIBLE
            }
        }

        continueCountDown(eventStartMillis)
    }

    private fun setTimerText(millisUntil: Long) {
        countDownTimerText.visibility = View.VISIBLE
        countDownTimerText.text = CountdownStringGenerator.getCountdownString(millisUntil, dayAbbreviation)
    }

    /**
     * Shows the current entry and then advances. For example, with three entries the segment runs
     * 0, 1, 2 and then wraps back to 0.
     */
    private fun setPostCountDownText() {
        postCountdownText.text = postCountDownTextArray[segment]

        segment++

        if(segment > maxSegment) {
            segment = 0
        }
    }

    /**
     * Also callable on its own, for example to resume with a new start time. It is a no-op until
     * startCountDown has run at least once.
     */
    fun continueCountDown(eventStartMillis: Long? = null) {
        // Don't allow the countdown to continue if it hasn't yet been started
        if(!isCountDownTimerStarted) {
            return
        }

        // Update the event date if a new one is provided, otherwise, continue to use the one provided when the countdown was started
        this.eventStartMillis = eventStartMillis ?: this.eventStartMillis

        val millisUntil = this.eventStartMillis - System.currentTimeMillis()

        // Returns before touching the views or the running timer, so a past start time leaves the
        // current state as it is.
        if(millisUntil < 0) {
            // The event is in the past
            return
        }

        if(!postCountdown) {
            postCountdownText.visibility = View.GONE
            thumbnailView.visibility = View.VISIBLE
            countDownTimerLayout.visibility = View.VISIBLE
            countDownHeader.visibility = View.VISIBLE
            playerView.visibility = View.INVISIBLE
        }

        // Cancelling first ensures only one timer ever drives the text, so repeated calls don't
        // stack tickers.
        countDownTimer?.cancel()

        // The first update is applied immediately because CountDownTimer's first tick may come
        // only after some delay. The timer text refreshes every 500 ms and the launching text
        // every 350 ms.
        timerInterval = if(!postCountdown) {
            val interval = 500L
            setTimerText(millisUntil)
            interval
        } else {
            val interval = 350L
            setPostCountDownText()
            interval
        }

        // Runs for exactly the time left. For example, if the event starts in 90 000 ms, onFinish
        // fires about 90 s later.
        val countdown = object: CountDownTimer(millisUntil, timerInterval) {
            override fun onTick(millisUntilFinished: Long) {
                if(!postCountdown) {
                    setTimerText(millisUntilFinished)
                } else {
                    setPostCountDownText()
                }
            }

            // Switches to post-countdown mode before announcing that playback should start.
            override fun onFinish() {
                stopCountDown()
                EventBus.getDefault().post(PlayLiveEvent())
            }
        }

        countdown.start()

        countDownTimer = countdown
    }

    fun stopCountDown() {
        // Immediately stop the countdown and show post-countdown text
        countDownHeader.visibility = View.GONE
        countDownTimerText.visibility = View.GONE
        postCountdownText.visibility = View.VISIBLE

        postCountdown = true
        countDownTimer?.cancel()
        setPostCountDownText()
    }

    /**
     * Resets the thumbnail to a black image so stale artwork isn't shown. It does not cancel the
     * timer.
     */
    fun hide() {
        thumbnailView.loadImage(R.drawable.black_rectangle)
        thumbnailView.visibility = View.GONE
        countDownTimerLayout.visibility = View.GONE
        countDownHeader.visibility = View.GONE
        countDownTimerText.visibility = View.GONE
        playerView.visibility = View.VISIBLE
    }
}
