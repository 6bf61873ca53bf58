/*
 * Warns once, through a SessionAboutToExpire event carrying the seconds left, when the session
 * enters its final 60 seconds. updateExpiration feeds the session expiry into a state flow and
 * cancel resets it to null. startForegroundRefreshLoop restarts its wait on each new value and
 * must run in a cancellable coroutine, since it never returns on its own.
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
class SessionAboutToExpireCoordinator @Inject constructor(
    private val clock: Clock,
    private val applicationEventBus: ApplicationEventBus,
) {

    /**
     * Holds the session expiry, not the access token expiry, despite the field name; null stops
     * scheduling.
     */
    private val tokenExpirationState: MutableStateFlow<Instant?> = MutableStateFlow(null)

    fun updateExpiration(tokenClaims: JwtClaims) {
        tokenExpirationState.update { tokenClaims.sessionExpiration }
    }

    suspend fun startForegroundRefreshLoop() {
        tokenExpirationState.collectLatest { expirationTime ->
            if (expirationTime == null) {
                Timber.d("SessionAboutToExpireCoordinator reset")
                return@collectLatest
            }
            while (currentCoroutineContext().isActive) {
                Timber.d("SessionAboutToExpireCoordinator got active again")
                val now = Instant.now(clock)

                // The target is 60 seconds before expiry. With expiry 90 seconds away, the loop
                // sleeps 30 seconds, then finds a zero difference and reports 60 seconds left.
                val timeUntilExpiration = expirationTime.minusSeconds(SESSION_ABOUT_TO_EXPIRE_SECONDS_BUFFER)
                val timeDiffUntilAboutToExpire = Duration.between(now, timeUntilExpiration)

                if (timeDiffUntilAboutToExpire.isNegative || timeDiffUntilAboutToExpire.isZero) {
                    // No event is sent once the session expiration itself has already passed.
                    if (kotlin.math.abs(timeDiffUntilAboutToExpire.seconds) <= SESSION_ABOUT_TO_EXPIRE_SECONDS_BUFFER) {
                        applicationEventBus.sendEvent(
                            SessionEvent.SessionAboutToExpire(
                                timeDiffUntilAboutToExpire
                                    .plusSeconds(SESSION_ABOUT_TO_EXPIRE_SECONDS_BUFFER)
                                    .toMillis()
                                    .millisToSeconds(),
                            ),
                        )
                    }
                    // The loop ends whether or not an event was sent. Another warning needs a
                    // different expiry value.
                    break
                }

                Timber.d("SessionAboutToExpire Event in ${timeDiffUntilAboutToExpire.toMillis().millisToSeconds()}s")
                // Re-checking the clock after the delay repeats the wait if it ended before the
                // target.
                delay(timeDiffUntilAboutToExpire.toMillis())
            }
        }
    }

    fun cancel() {
        Timber.d("SessionAboutToExpireCoordinator cancelled")
        tokenExpirationState.update { null }
    }
}

private const val SESSION_ABOUT_TO_EXPIRE_SECONDS_BUFFER = 60L
