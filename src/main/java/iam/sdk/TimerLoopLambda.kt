/*
 * Drives a RepeatingJobTimer by waiting one interval first. A one-shot timer then runs loop once,
 * only if it is running and no stop is requested. A repeating timer runs loop while running,
 * skipping runs while a stop is requested.
 */
package iam.sdk

import kotlinx.coroutines.delay

internal class TimerLoopLambda(
    private val task: RepeatingJobTimer
) {
    suspend fun run() {
        delay(task.interval)
        if (!task.repeating) {
            if (task.running.get() && !task.stopRequested.get()) {
                task.loop()
            }
            return
        }
        while (task.running.get()) {
            if (!task.stopRequested.get()) {
                task.loop()
            }
            delay(task.interval)
        }
    }

}
