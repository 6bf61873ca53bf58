package iam.sdk

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal class RepeatingJobTimer(
    identifier: String,
    val intervalMillis: Long,
    val repeating: Boolean,
    coroutineScope: CoroutineScope,
    action: suspend () -> Unit,
) {

    val running = AtomicBoolean(true)
    val stopRequested = AtomicBoolean(false)

    var job: Job? = null

    val interval: Duration get() = intervalMillis.milliseconds

    /**
     * Runs the action, and again every `intervalMillis` while the timer is repeating and running.
     */
    val loop: suspend () -> Unit = {
        while (running.get()) {
            try {
                action()
                // A stop request only takes effect after a run that completes. Resetting the flag
                // to false lets a later loop run again.
                if (stopRequested.compareAndSet(true, false)) break
            } catch (e: Exception) {
                // a failed run does not end the timer
            }
            // A one-shot timer runs once, even if that run fails.
            if (!repeating) break
            delay(intervalMillis)
        }
    }

    companion object
}
