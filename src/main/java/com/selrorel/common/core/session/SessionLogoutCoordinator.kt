/*
 * Sends a Logout event on the application event bus once the session expiration instant is
 * reached. updateExpiration pushes the expiry into a state flow and cancel clears it.
 * startForegroundRefreshLoop collects that flow, must be launched in a coroutine the caller
 * cancels, and abandons any pending wait whenever the value changes.
 */
package com.selrorel.common.core.session

import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.SessionEvent
import com.selrorel.common.core.util.extensions.millisToSeconds
import com.selrorel.common.core.util.serializer.JwtClaims
import java.time.Clock
import java.time.Duration
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import timber.log.Timber

@Singleton
class SessionLogoutCoordinator @Inject constructor(
    private val clock: Clock,
    private val applicationEventBus: ApplicationEventBus,
) {

    /**
     * A state flow ignores an equal value, so repeating the same expiry neither restarts the timer
     * nor sends Logout twice.
     */
    private val tokenExpirationState: MutableStateFlow<Instant?> =
        MutableStateFlow(null)

    fun updateExpiration(jwtClaims: JwtClaims) {
        tokenExpirationState.update {
            jwtClaims.sessionExpiration
        }
    }

    suspend fun startForegroundRefreshLoop() {
        tokenExpirationState.collectLatest { instant ->
            if (instant == null) {
                // No expiration set yet, or the coordinator was cancelled
                Timber.d("SessionLogoutCoordinator reset")
                return@collectLatest
            }
            while (currentCoroutineContext().isActive) {
                Timber.d("SessionLogoutCoordinator got active again")

                val now = Instant.now(clock)

                // There is no buffer here: with expiry 45 seconds away, the loop sleeps 45 seconds
                // and then sends Logout. An expiry already in the past sends Logout immediately.
                val timeDiff = Duration.between(now, instant)
                if (timeDiff.isNegative || timeDiff.isZero) {
                    applicationEventBus.sendEvent(SessionEvent.Logout)
                    // After Logout the collector waits for a new expiry or null and sends nothing
                    // further for this value.
                    break
                }

                Timber.d("SessionLogout Event in ${timeDiff.toMillis().millisToSeconds()}s")
                // After the delay the loop recomputes the difference from the clock instead of
                // assuming the expiry has passed.
                delay(timeDiff.toMillis())
            }
        }
    }

    fun cancel() {
        Timber.d("SessionLogoutCoordinator cancelled")
        tokenExpirationState.update { null }
    }
}
