package iam.sdk

import com.teltalio.epa.iam.sdk.model.KVNR

/**
 * Builds a [KeyStoreManager] for [kvnr] from the local user data store and hands it to the SSO session service.
 */
internal class SaveKvnrLambda(
    private val repository: AccessTokenProcessor,
    private val kvnr: KVNR,
) {
    suspend operator fun invoke() {
        val userDataStore = repository.localUserDataStore
        val keyStoreManager = KeyStoreManager(userDataStore.context, kvnr, userDataStore.keyStore, userDataStore.config)
        repository.ssoSessionService.touchSession(keyStoreManager)
    }
}
