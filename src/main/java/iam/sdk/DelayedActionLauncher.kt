/*
 * Builds a RepeatingJobTimer and launches its loop in the given scope, which is GlobalScope by
 * default. The delay becomes the timer's interval in whole milliseconds, and the returned timer
 * holds the launched job.
 */
package iam.sdk

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DelayedActionLauncher private constructor() {
    companion object {
        fun start(
            name: String,
            delay: Duration = Duration.ZERO,
            repeating: Boolean = false,
            coroutineScope: CoroutineScope = GlobalScope,
            action: suspend () -> Unit
        ): RepeatingJobTimer {
            val task = RepeatingJobTimer(
                identifier = name,
                intervalMillis = delay.inWholeMilliseconds,
                repeating = repeating,
                coroutineScope = coroutineScope,
                action = action
            )

            // A negative delay throws IllegalArgumentException here, before anything is launched.
            require(!delay.isNegative()) { "Delay has to be ZERO or larger!" }

            task.job = coroutineScope.launch {
                TimerLoopLambda(task).run()
            }
            return task
        }
    }
}
