/*
 * Suspends the calling coroutine for 1500 milliseconds and then returns.
 */
package iam.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayLambda(private val holder: JobHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1500L)
    }
}
