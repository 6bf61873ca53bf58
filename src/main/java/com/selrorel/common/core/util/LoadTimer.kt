package com.selrorel.common.core.util

import android.os.CountDownTimer
import kotlin.time.ComparableTimeMark
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeSource

/**
 * A timer that measures the elapsed time between a start and end point.
 *
 * The timer can be started and canceled, and the elapsed time in milliseconds can be retrieved
 * using the `timerDuration` function. The given callback is invoked when the timer finishes.
 */
class LoadTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val invokeOnFinish: () -> Unit
) : CountDownTimer(millisInFuture, countDownInterval) {

    /**
     * Whether the timer is currently running.
     */
    var isRunning: Boolean = false
        private set

    /**
     * The time the timer was started.
     *
     * This value is set when `startTimer` is called. It is used in conjunction
     * with `loadEnd` to calculate the elapsed time.
     */
    var loadStart: ComparableTimeMark? = null
        private set

    /**
     * The time the timer finished or was cancelled.
     *
     * This value is set when the timer finishes or is cancelled. It is used in
     * conjunction with `loadStart` to calculate the elapsed time.
     */
    var loadEnd: ComparableTimeMark? = null
        private set

    /**
     * The monotonic time source used to measure the elapsed time.
     */
    private val loadTimeSource: TimeSource.WithComparableMarks = TimeSource.Monotonic

    /**
     * Starts the timer.
     *
     * The timer will begin measuring the elapsed time between the start and end points.
     */
    fun startTimer() {
        // The start mark is taken just before the countdown begins, so timerDuration counts from
        // this moment.
        isRunning = true
        loadEnd = null
        loadStart = loadTimeSource.markNow()
        start()
    }


    /**
     * Cancels the timer.
     *
     * The timer will no longer measure the elapsed time between the start and end points.
     */
    fun cancelTimer() {
        // cancel() does not invoke onFinish, so the running flag and end mark are set here
        // instead.
        cancel()
        isRunning = false
        loadEnd = loadTimeSource.markNow()
    }

    /**
     * The elapsed time in milliseconds between the start and end points.
     *
     * If the timer has not been started, zero is returned. If it has not ended yet,
     * the time elapsed until now is returned.
     */
    fun timerDuration(): Int {
        // Example: started at 0 s and cancelled at 1.5 s gives 1500; still running at 0.4 s gives
        // 400.
        val duration = if (loadStart != null) {
            // loadStart is a mutable property and cannot be smart-cast, so this fallback only
            // covers the null check above.
            val start = loadStart ?: loadTimeSource.markNow()
            val end = loadEnd ?: loadTimeSource.markNow()
            end.minus(start)
        } else {
            0.seconds
        }
        // Durations outside the Int range are clamped, so the most this returns is about 24.8 days
        // in milliseconds.
        return duration.toInt(DurationUnit.MILLISECONDS)
    }

    /**
     * Called every time the timer is updated.
     *
     * The `millisUntilFinished` parameter is the remaining time in milliseconds
     * until the timer finishes. This value is not used in this implementation.
     *
     * @param millisUntilFinished The remaining time in milliseconds until the timer finishes.
     */
    override fun onTick(millisUntilFinished: Long) {
        // Set again on every tick, so the flag reads true while the countdown is active.
        isRunning = true
    }

    /**
     * Called when the timer finishes.
     *
     * The timer will no longer measure the elapsed time between the start and end points.
     */
    override fun onFinish() {
        // The end mark is set before the callback, so the callback can read the final duration.
        isRunning = false
        loadEnd = loadTimeSource.markNow()
        invokeOnFinish()
    }
}
