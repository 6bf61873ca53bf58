/*
 * Keeps the KVNR in memory only in RSA-encrypted form and decrypts it on demand, and registers the
 * configured push id. fetchAccountInformation stores a new encryptor and then calls registerPushId
 * until one attempt succeeds. registerPushId may in turn call fetchAccountInformation when no KVNR
 * is stored yet.
 */
package iam.sdk

import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.model.AccountInformation
import com.teltalio.epa.iam.sdk.model.KVNR
import javax.crypto.Cipher
import kotlin.coroutines.cancellation.CancellationException

internal class IamKvnrSessionManager(
    auth: IamAuthManager,
    private val iamConfig: IamConfig,
    private val pushNotificationService: IamServiceContext,
    private val iamService: IamApiClient,
    private val localUserDataStoreProvider: KvnrSessionFactory,
    encryptedObjectProvider: EncryptedObjectProvider,
) {
    var encryptedKvnr: KeystoreRsaEncryptor? = null

    /**
     * Returns null until fetchAccountInformation has set an encryptor. Decryption uses RSA OAEP
     * with SHA-256, the stored key pair's private key and the encryptor's parameter spec, then
     * decodes the result as UTF-8.
     */
    fun kvnr(): KVNR? {
        return encryptedKvnr?.let {
            val keyPair = it.loadKeyPair()
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            cipher.init(Cipher.DECRYPT_MODE, keyPair.private, it.parameterSpec)
            val decrypted = cipher.doFinal(it.cipherText)
            KVNR(String(decrypted, Charsets.UTF_8))
        }
    }

    suspend fun fetchAccountInformation(): AccountInformation {
        val accountInformation = iamService.fetchAccountInformation()
        // The assignment is synchronized on this instance.
        synchronized(this) {
            encryptedKvnr = KeystoreRsaEncryptor(
                "kvnr-alias",
                accountInformation.kvnr.toString().encodeToByteArray(),
            )
        }
        // The flag turns true only after success or when no push id is configured, so a failed
        // attempt is retried on the next fetch.
        if(!registered){
            registered = registerPushId()
        }
        return accountInformation
    }

    private var registered: Boolean = false

    // Returns true when the push id was registered or none is configured, false when registration failed.
    suspend fun registerPushId(): Boolean {
        return try {
            val pushId = iamConfig.pushId ?: return true
            // When reached from fetchAccountInformation, encryptedKvnr is already set, so no
            // second fetch takes place.
            val kvnr = kvnr() ?: fetchAccountInformation().kvnr
            val userDataStore = localUserDataStoreProvider.createSession(kvnr)
            pushNotificationService.iamServiceRepo.updatePushId(
                userDataStore.getAppBindingKeyId(),
                pushNotificationService.iamConfig.appPlatform,
                pushId,
            )
            true
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation is not reported as a failed
            // registration.
            if (e is CancellationException) throw e
            false
        }
    }
}
