/*
 * Runs a suspending block and, on any Throwable, stops the timer by clearing its running flag
 * instead of rethrowing.
 */
package iam.sdk

internal class RunGuardedLambda(
    private val block: suspend () -> Unit,
    private val timer: RepeatingJobTimer,
) {
    suspend operator fun invoke() {
        try {
            block()
        } catch (error: Throwable) {
            error.toString()
            timer.running.set(false)
        }
    }
}
