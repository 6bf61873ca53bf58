/*
 * Takes the partnerId claim from a JWT, clears the user store's partner id variable and saves the
 * hashed id as the last logged-in user. The logger context is set once at construction.
 */
package com.selrorel.feature.bitIam.data.repository.local

import com.selrorel.common.core.util.hash.sha256
import com.selrorel.common.core.util.serializer.JwtParser
import com.selrorel.common.datalocal.dataStore.AppDataStore
import com.selrorel.common.datalocal.dataStore.UserDataStore
import com.selrorel.common.logging.Logger
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class PartnerIdHelper @Inject constructor(
    private val dataStore: AppDataStore,
    private val userDataStore: UserDataStore,
    private val jwtParser: JwtParser,
    private val logger: Logger,
) {
    init {
        logger.withContext(PartnerIdHelper::class)
    }

    suspend fun updateFromToken(token: String) {
        // Every failure other than cancellation is logged and swallowed, so callers cannot tell whether the update
        // happened.
        try {
            val payloadParse = jwtParser.parseClaims(
                token,
            )
            // A null claim throws IllegalArgumentException, which is logged below, so neither
            // store changes.
            val partnerId = requireNotNull(
                payloadParse.partnerId,
            ) { "No partnerId in token claims" }
            // The clear runs before the write, so a failed write leaves the variable cleared.
            userDataStore.clearPartnerIdVariable()
            dataStore.setLastUserLoggedIn(partnerId.sha256())
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not logged as a parse failure.
            throw e
        } catch (e: Exception) {
            logger.error(
                "PartnerId parsing failed with exception: $e",
            )
        }
    }
}
