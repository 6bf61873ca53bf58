/*
 * Holds the current access token in a state flow and passes each new token's parsed claims to
 * three session coordinators. While the app process is at least started, the coordinators'
 * foreground loops run side by side. Dropping below started cancels those loops, and the next
 * start launches them again. Logging out, or a token whose claims fail to be handled, cancels
 * every coordinator and resets the token to an empty string.
 */
package com.selrorel.common.core.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.selrorel.common.core.util.serializer.JwtParser
import com.selrorel.common.logging.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

/**
 * Singleton manager that handles the application's user session lifecycle,
 * coordinates access token refresh and expiration logic,
 * and provides a centralized access point for the current session state.
 *
 * It also controls foreground session behavior via [ProcessLifecycleOwner],
 * ensuring refresh/logout logic runs only when the app is active.
 */
@Singleton
class SessionManager @Inject constructor(
    private val accessTokenRefreshCoordinator: AccessTokenRefreshCoordinator,
    private val sessionAboutToExpireCoordinator: SessionAboutToExpireCoordinator,
    private val sessionLogoutCoordinator: SessionLogoutCoordinator,
    private val jwtParser: JwtParser,
    private val logger: Logger,
    private val applicationScope: CoroutineScope,
) {

    /**
     * Starts empty, and logout resets it to empty, so after a logout observers see the same value
     * as before the first update.
     */
    private val _accessToken = MutableStateFlow("")
    val accessToken: StateFlow<String> = _accessToken.asStateFlow()

    init {
        logger.withContext(this::class)
        applicationScope.launch {
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                // supervisorScope keeps one loop's failure from cancelling the other two.
                supervisorScope {
                    launch { accessTokenRefreshCoordinator.startForegroundRefreshLoop() }
                    launch { sessionAboutToExpireCoordinator.startForegroundRefreshLoop() }
                    launch { sessionLogoutCoordinator.startForegroundRefreshLoop() }
                }
            }
        }
    }

    fun updateAccessToken(token: String) {
        // The token is published before its claims are parsed, so observers may briefly see a
        // token that the catch block then clears.
        _accessToken.value = token
        updateSessionCoordinators(token)
        Timber.d("AccessToken refresh")
    }

    private fun updateSessionCoordinators(token: String) {
        try {
            val claims = jwtParser.parseClaims(token)
            accessTokenRefreshCoordinator.updateExpiration(claims)
            sessionAboutToExpireCoordinator.updateExpiration(claims)
            sessionLogoutCoordinator.updateExpiration(claims)
        } catch (e: Exception) {
            logger.error("Token handling error: $e")
            logout()
        }
    }

    fun logout() {
        Timber.d("SessionManager logout")
        accessTokenRefreshCoordinator.cancel()
        sessionAboutToExpireCoordinator.cancel()
        sessionLogoutCoordinator.cancel()
        _accessToken.value = ""
    }

    /**
     * Returns the latest value without collecting the flow.
     */
    fun currentAccessToken(): String = accessToken.value
}
