package iam.sdk

/**
 * The session must be a DefaultIamSentinel, or invoke throws ClassCastException.
 */
class ActiveStatusLambda(
    val repository: AuthApiClient,
    val session: LocalUserDataStore,
) : suspend () -> Boolean {

    // Looks up the consent for the session's own x5c JWK hash and reports whether it is active.
    override suspend fun invoke(): Boolean {
        return repository.consentApi.fetchGematikConsent((session as DefaultIamSentinel).getOwnX5cJwkHash().toString()).active
    }
}
