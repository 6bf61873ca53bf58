/*
 * Runs one session step: it first enforces the session lifespan through SsoSessionManager's static
 * function, then rotates the session keys with the same request.
 */
package iam.sdk

internal class SessionStepLambda(
    private val handler: SsoSessionManager,
    private val request: KeyStoreManager
) {

    /**
     * Wrapper for the session step.
     */
    suspend fun invoke() {
        SsoSessionManager.enforceSessionLifespan(handler, request)
        handler.rotateSessionKeys(request)
    }
}
