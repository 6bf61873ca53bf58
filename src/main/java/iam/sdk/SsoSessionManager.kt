package iam.sdk

import com.teltalio.epa.iam.sdk.exception.IamGivenClientDoesNotMatchWithSsoResponseException
import com.teltalio.epa.iam.sdk.exception.IamInsufficientRequirementsToAcquireSsoMethod
import com.teltalio.epa.iam.sdk.exception.IamMaxKeyAgeAndUserIdleMustBePresentException
import com.teltalio.epa.iam.sdk.exception.IamMissingSsoInitializationDataException
import com.teltalio.epa.iam.sdk.exception.IamSsoAuthenticationException
import com.teltalio.epa.iam.sdk.exception.IamSsoSessionExpiredException
import com.teltalio.epa.iam.sdk.model.SsoSession
import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken
import io.ktor.util.encodeBase64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.encodeToString

/**
 * One instance keeps a single refresh timer in refreshScope, shared by every store it is given, so
 * scheduling for one store replaces the handle kept for another.
 */
internal class SsoSessionManager(
    private val localUserDataStoreProvider: KvnrSessionFactory,
    private val clientId: String,
    private val iamServiceRepo: IamApiClient,
) {
    companion object {
        // ---------------------------------------------------------------------------
        // Existing SSO session-managaement logic
        // ---------------------------------------------------------------------------

        /**
         * This function enforces that the stored SSO session does not exceed its maximum lifespan.
         * The lifespan is 3600 seconds minus the refresh interval (the key age, capped at 180 seconds,
         * minus 20 seconds), counted from the session's creation time.
         *
         * If the lifespan is exceeded, the session is terminated. A `IamSsoSessionExpiredException`
         * is thrown if the termination fails.
         *
         * Parameters:
         * - manager: The manager used to terminate the session.
         * - s: Handle to the local user data store.
         *
         * Returns:
         * - `null` if no session is stored, `Unit` otherwise.
        */
        @JvmStatic
        suspend fun enforceSessionLifespan(manager: SsoSessionManager, s: KeyStoreManager): Unit? {
            val ssoSession = s.currentSsoSession
                ?: return null // no session → nothing to enforce

            val maxAge = ssoSession.maxKeyAge.toInt()
            var maxAge180 = maxAge.coerceAtMost(180)
            val maxAgeDiffCorrect: Int = 20
            maxAge180 -= maxAgeDiffCorrect
            // Lifespan is one hour minus the refresh interval; for example maxKeyAge 300 gives 180
            // - 20 = 160 and 3440 seconds, and maxKeyAge 100 gives 80 and 3520 seconds.
            val maxLifespanInSeconds: Int = 3600 - maxAge180
            val now = Instant.now().epochSecond
            // The bound is inclusive, so a session reaching exactly creationTime plus the lifespan
            // is terminated.
            val mustTerminate = now >= ssoSession.creationTime + maxLifespanInSeconds

            if (!mustTerminate) {
                return Unit
            }

            try {
                // Termination also tells the IAM API; any failure there is reported as expiry even
                // though local data may already be removed.
                manager.terminateSession(s, true)
            } catch (ex: Exception) {
                throw IamSsoSessionExpiredException("SSO session exceeded maximum lifespan.")
            }
            return Unit
        }

        /**
         * Function clears the current SSO session from the local user data store.
         *
         * This function removes the current SSO session entry and, if a session id is given,
         * deletes the key pair stored under that session's alias.
         *
         * Parameters:
         * - localUserDataStore: Handle to the local user data store.
         * - sessionId: The id of the session whose key pair is deleted, or null.
         *
         * Returns:
         * - Unit:
         * Returns `Unit` (i.e., no return value) after the function completes execution.
         */
        @JvmStatic
        fun clearSsoSession(localUserDataStore: LocalUserDataStore, sessionId: String?) {
            // Throws ClassCastException when the handle is not a KeyStoreManager.
            val s = localUserDataStore as KeyStoreManager
            // The session entry goes first, so a failing key deletion still leaves no stored
            // session.
            s.securePrefs.remove("currentSsoSession")
            sessionId?.let { s.deleteKeyAlias(false, s.ssoKeyAlias(it)) }
        }
    }

    /**
     * This function starts an SSO session from an IAM authentication ActionToken that allows SSO.
     *
     * It replaces any stored SSO session of the token's insured person, generates a new key pair
     * for the session and stores the new session.
     *
     * Parameters:
     * - actionToken: The ActionToken received from the IAM API.
     *
     * Returns:
     * - Unit:
     * Returns `Unit` (i.e., no return value) after the function completes execution.
     *
     * Throws:
     * - IamMissingSsoInitializationDataException: Thrown if the initialisation data for the SSO session is missing.
     * - IamGivenClientDoesNotMatchWithSsoResponseException: Thrown if the given client does not match the SSO response.
     * - IamMaxKeyAgeAndUserIdleMustBePresentException: Thrown if the maximum user idle time or key age is missing.
     */
    @Throws(
        IamGivenClientDoesNotMatchWithSsoResponseException::class,
        IamMaxKeyAgeAndUserIdleMustBePresentException::class,
        IamMissingSsoInitializationDataException::class,
    )
    fun startSsoSession(actionToken: ActionToken) {
        // Tokens of another type, or without SSO allowed, return without touching the store.
        if (actionToken.type == "iam-authentication" &&
            actionToken.authentication != null &&
            actionToken.authentication?.sso != null &&
            actionToken.authentication?.sso!!.allowed
        ) {
            val sso = actionToken.authentication!!.sso
            val init = sso!!.method ?: throw IamMissingSsoInitializationDataException()
            // Client ids are compared ignoring case, and an empty client list is rejected as a
            // mismatch.
            if (init.possibleForExecutingClients.isEmpty() ||
                init.possibleForExecutingClients.none {
                    it.lowercase() == clientId.lowercase()
                }) {
                throw IamGivenClientDoesNotMatchWithSsoResponseException()
            }

            val maxSsoUserIdle = sso.maxSsoUserIdle
            val maxSsoSessionKeyAge = sso.maxSsoSessionKeyAge

            if (maxSsoUserIdle == null || maxSsoSessionKeyAge == null) {
                throw IamMaxKeyAgeAndUserIdleMustBePresentException()
            }

            val localUserDataStore = localUserDataStoreProvider.createSession(actionToken.kvnr)
            // Clears the stored entry, the key of any previously stored session and any key
            // already under the new session's alias, so the key pair below is created on a free alias.
            localUserDataStore.currentSsoSession
                ?.takeIf { it.sessionId != init.sessionId }
                ?.let { clearSsoSession(localUserDataStore, it.sessionId) }
            clearSsoSession(localUserDataStore, init.sessionId)

            localUserDataStore.generateAttestedKeyPair(
                localUserDataStore.ssoKeyAlias(init.sessionId),
                null
            )

            val currentEpochTime = Instant.now().epochSecond
            // Key validity is 10 seconds shorter than the key age; at now 1000 and maxKeyAge 300
            // it is 1290.
            val sessionExpirationDate =
                currentEpochTime + maxSsoSessionKeyAge - 10

            val newSession = SsoSession(
                resultingAcr = null,
                sessionId = init.sessionId,
                sessionExpirationDate = init.expirationTime,
                publicKeyExpirationDate = sessionExpirationDate,
                lastUserInteraction = currentEpochTime,
                maxSsoUserIdle = maxSsoUserIdle,
                maxKeyAge = maxSsoSessionKeyAge,
                creationTime = currentEpochTime,
            )

            localUserDataStore.securePrefs.putValue(
                "currentSsoSession",
                localUserDataStore.json.encodeToString(newSession)
            )
        }
    }

    /**
     * This function builds the current SSO session values from the local user data store.
     * These are used by the IAM API to assess the validity of the SSO session.
     *
     * It also stops the running flag of the refresh timer.
     *
     * Parameters:
     * - localUserDataStore: Handle to the local user data store.
     *
     * Returns:
     * - IamSsoSessionData?:
     *   The session id, the Base64-encoded ECDSA signature of the session id, the Base64-encoded
     *   public key and its expiration date, or null if no session is stored.
     */
    @Throws(
        IamInsufficientRequirementsToAcquireSsoMethod::class,
        IamSsoSessionExpiredException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
    )
    fun buildSessionCredentials(localUserDataStore: LocalUserDataStore): IamSsoSessionData? {
        val s = localUserDataStore as KeyStoreManager

        val ssoSession = s.currentSsoSession
            ?: return null

        // The running flag is cleared before validation, so it stays cleared even when validation
        // throws.
        refreshScope?.running?.set(false)
        SsoSessionValidator.validateSession(ssoSession)

        val keyPair =
            s.loadKeyPair(s.ssoKeyAlias(ssoSession.sessionId))
        val privateKey = keyPair.private
        // Kotlin's toByteArray defaults to UTF-8, giving the same bytes rotateSessionKeys signs.
        val challengeBytes: ByteArray = ssoSession.sessionId.toByteArray()

        val sigEngine = Signature.getInstance("SHA256withECDSA")
        sigEngine.initSign(privateKey)
        sigEngine.update(challengeBytes)
        val signatureBytes = sigEngine.sign()

        return IamSsoSessionData(
            ssoSessionId = ssoSession.sessionId,
            signature = signatureBytes.encodeBase64(),
            publicKey = keyPair.public.encoded.encodeBase64(),
            publicKeyExp = ssoSession.publicKeyExpirationDate,
        )
    }

    /**
     * Returns whether the stored session was reused, with its resulting ACR; every rejected stored
     * session is cleared.
     */
    fun tryReuseAcquiredMethod(actionToken: ActionToken): Pair<Boolean, String?> {
        val sso = actionToken.authentication?.sso
        val localUserDataStore = localUserDataStoreProvider.createSession(actionToken.kvnr)
        if (sso != null && sso.allowed) {
            val existingSession = localUserDataStore.currentSsoSession
            // With no acquired methods the stored session is left in place and reuse is refused.
            if (existingSession != null && sso.acquiredMethods.isNotEmpty()) {
                val matchingMethod = sso.acquiredMethods.find {
                    it.sessionId == existingSession.sessionId
                }

                if (matchingMethod == null) {
                    clearSsoSession(localUserDataStore, existingSession.sessionId)
                } else {
                    // Reuse needs an unexpired method whose expiration time equals the one stored
                    // at session start.
                    if (matchingMethod.expirationTime > Instant.now().epochSecond &&
                        (existingSession.sessionExpirationDate == matchingMethod.expirationTime)
                    ) {
                        try {
                            SsoSessionValidator.validateSession(existingSession)

                            val ssoSession = existingSession.copy(
                                resultingAcr = matchingMethod.resultingAcr,
                            )

                            localUserDataStore.securePrefs.putValue(
                                "currentSsoSession",
                                localUserDataStore.json.encodeToString(ssoSession)
                            )
                        } catch (ex: IamSsoAuthenticationException) {
                            ex.message
                            clearSsoSession(localUserDataStore, existingSession.sessionId)
                            return Pair(false, null)
                        }
                        // The ACR is read back from the store, so it reflects what was actually
                        // saved.
                        return Pair(true, localUserDataStore.currentSsoSession?.resultingAcr)
                    } else {
                        clearSsoSession(localUserDataStore, existingSession.sessionId)
                    }
                }
            }
        }
        return Pair(false, null)
    }

    /**
     * This function records the SSO session's last user interaction time.
     *
     * If validating or storing the session fails, the session is terminated.
     *
     * Parameters:
     * - s: Handle to the local user data store.
     *
     * Returns:
     * - Unit
     */
    suspend fun touchSession(s: KeyStoreManager) {
        val session = s.currentSsoSession ?: return

        val serverEpochTime = Instant.now().epochSecond
        // The comparison is strict; a key expiring in this very second is still touched.
        if (session.publicKeyExpirationDate < serverEpochTime) {
            return // skip if the session is already expired
        }

        try {
            val currentSession = s.currentSsoSession
            if (currentSession != null) {
                SsoSessionValidator.validateSession(currentSession)
                val serverEpochTime = Instant.now().epochSecond
                val updatedSession = currentSession.copy(
                    lastUserInteraction = serverEpochTime
                )
                s.securePrefs.putValue(
                    "currentSsoSession",
                    s.json.encodeToString(updatedSession)
                )
            }
        } catch (e: Exception) {
            // Any failure, including storage, ends the session and tells the IAM API.
            terminateSession(s, true)
        }
    }

    /**
     * This function starts a periodic refresh of the SSO session's public key.
     * The refresh interval is the key age, capped at 180 seconds, minus 20 seconds.
     * It does so by calling [rotateSessionKeys] internally.
     *
     * Parameters:
     * - localUserDataStore: Handle to the local user data store.
     *
     * Returns:
     * - Unit
     */
    fun scheduleRefresh(localUserDataStore: KeyStoreManager) {
        val maybeSession = localUserDataStore.currentSsoSession ?: return
        if (maybeSession.publicKeyExpirationDate < Instant.now().epochSecond) {
            return // skip if the session is already expired
        }

        val currentSession = localUserDataStore.currentSsoSession
        if (currentSession != null) {
            refreshScope = DelayedActionLauncher.start(
                name = "sso",
                delay = ((currentSession.maxKeyAge.toInt()).coerceAtMost(180) - 20)
                    .toDuration(DurationUnit.SECONDS),
                repeating = true,
                action = { rotateSessionKeys(localUserDataStore) }
            )
        }
    }

    /**
     * This function replaces the SSO session's key pair and publishes the old and the new
     * public key to the IAM API.
     *
     * Parameters:
     * - s: Handle to the local user data store.
     */
    suspend fun rotateSessionKeys(s: KeyStoreManager) {
        // flag the refresh timer while the session key is renewed
        refreshScope?.stopRequested?.set(true)

        // Rotation without a stored session throws instead of returning.
        val session = s.currentSsoSession
            ?: throw IamMissingSsoInitializationDataException()

        SsoSessionValidator.validateSession(session)

        // The old pair is loaded and signed here because its alias is deleted and reused for the
        // new pair below.
        val keyPair = s.loadKeyPair(s.ssoKeyAlias(session.sessionId))

        // creating payload
        val currentPk = SsoSessionRenewalDto.SsoPkDto(
            publicKey = keyPair.public.encoded.encodeBase64(),
            publicKeyExp = session.publicKeyExpirationDate.toString(),
            signature = (keyPair.private.let { privKey ->
                val sigEngine = Signature.getInstance("SHA256withECDSA")
                sigEngine.initSign(privKey);
                val challengeBytes: ByteArray =
                    session.sessionId.toByteArray(charset = Charsets.UTF_8)
                sigEngine.update(challengeBytes)
                sigEngine.sign()
            }).encodeBase64()
        )

        // updating stored ssoSession & keyStore
        s.deleteKeyAlias(false, s.ssoKeyAlias(session.sessionId))

        val currentEpochTime = Instant.now().epochSecond
        // The new key gets the same validity as at start, key age minus 10 seconds.
        val sessionExpirationDate = currentEpochTime + session.maxKeyAge - 10
        s.generateAttestedKeyPair(s.ssoKeyAlias(session.sessionId), null)

        val newKeyPair = s.loadKeyPair(s.ssoKeyAlias(session.sessionId))

        // creating new payload
        val newPk = SsoSessionRenewalDto.SsoPkDto(
            publicKey = newKeyPair.public.encoded.encodeBase64(),
            publicKeyExp = sessionExpirationDate.toString(),
            signature = (newKeyPair.private.let { privKey ->
                val sigEngine = Signature.getInstance("SHA256withECDSA")
                sigEngine.initSign(privKey);
                val challengeBytes: ByteArray =
                    session.sessionId.toByteArray(charset = Charsets.UTF_8)
                sigEngine.update(challengeBytes)
                sigEngine.sign()
            }).encodeBase64()
        )

        val newSession = session.copy(
            publicKeyExpirationDate = sessionExpirationDate
        )

        // The new key is stored before the IAM API call; if that call throws, the old key is
        // already gone locally.
        s.securePrefs.putValue(
            "currentSsoSession",
            s.json.encodeToString(newSession)
        )

        val payload = SsoSessionRenewalDto(
            ssoSessionId = session.sessionId,
            currentPk = currentPk,
            newPk = newPk
        )

        iamServiceRepo.postSsoPublicKey(payload)

        // Only reached when every step succeeds; an earlier exception leaves stopRequested set.
        refreshScope?.stopRequested?.set(false)
    }

    /**
     * This function terminates an existing SSO session.
     *
     * It stops the refresh timer and removes the SSO session and its key pair from the local user data store.
     *
     * Optionally, the function propagates the termination to the IAM API.
     *
     * Parameters:
     * - localUserDataStore: Handle to the local user data store.
     * - propagateTermination: If true, the SSO session termination is propagated to the API server.
     *
     * Returns:
     * - Unit: Returns `Unit` (i.e., no return value) after the function completes execution.
    */
    suspend fun terminateSession(localUserDataStore: LocalUserDataStore, propagateTermination: Boolean) {
        // stopping auto refresh
        val timer = refreshScope
        // The timer is stopped first so no rotation runs against data being removed.
        if (timer != null) {
            timer.running.set(false)
            timer.job?.cancel(CancellationException("cancel called"))
        }
        val s = localUserDataStore as KeyStoreManager

        val ssoSession = s.currentSsoSession

        // removing local session data
        if (ssoSession != null) {
            // Local data is removed before the IAM API call, so a failing call still leaves the
            // device without a session.
            clearSsoSession(s, ssoSession.sessionId)
        }

        // telling the IAM API about it
        if (propagateTermination) {
            iamServiceRepo.deleteSsoConnection()
        }
    }

    /**
     * Null until scheduleRefresh runs; termination stops the timer but keeps this reference.
     */
    private var refreshScope: RepeatingJobTimer? = null
}
