/*
 * Sends one RefreshAccessToken event on the application event bus 20 seconds before the access
 * token expires. updateExpiration stores the expiry in a state flow and cancel clears it.
 * startForegroundRefreshLoop waits on that flow and must be launched in a coroutine that is later
 * cancelled, because collecting a state flow never completes.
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
class AccessTokenRefreshCoordinator @Inject constructor(
    private val clock: Clock,
    private val applicationEventBus: ApplicationEventBus,
) {

    /**
     * Null means nothing is scheduled, and a state flow drops equal values, so pushing the same
     * expiry again does not restart the wait.
     */
    private val tokenExpirationState: MutableStateFlow<Instant?> = MutableStateFlow(null)

    fun updateExpiration(tokenClaims: JwtClaims) {
        tokenExpirationState.update { tokenClaims.accessTokenExpiration }
    }

    suspend fun startForegroundRefreshLoop() {
        // collectLatest cancels any wait in progress when a new expiry or null arrives, so only
        // the newest value is scheduled.
        tokenExpirationState.collectLatest { instant ->
            if (instant == null) {
                Timber.d("AccessTokenRefreshCoordinator reset")
                return@collectLatest
            }
            while (currentCoroutineContext().isActive) {
                Timber.d("AccessTokenRefreshCoordinator got active again")
                val now = Instant.now(clock)

                // With an expiry 50 seconds away the target is 30 seconds away, so the loop sleeps
                // 30 seconds, re-reads the clock, then sends the event.
                val timeUntilExpiration = instant.minusSeconds(TOKEN_REFRESH_BUFFER)
                val timeDiff = Duration.between(now, timeUntilExpiration)
                if (timeDiff.isNegative || timeDiff.isZero) {
                    applicationEventBus.sendEvent(SessionEvent.RefreshAccessToken)
                    // After one event the collector stays idle until a different expiry is pushed.
                    break
                }

                Timber.d("RefreshAccessToken Event in ${timeDiff.toMillis().millisToSeconds()}s")
                delay(timeDiff.toMillis())
            }
        }
    }

    fun cancel() {
        Timber.d("AccessTokenRefreshCoordinator cancelled")
        tokenExpirationState.update { null }
    }
}

// Seconds before the access token expires at which a refresh is requested.
private const val TOKEN_REFRESH_BUFFER = 20L
