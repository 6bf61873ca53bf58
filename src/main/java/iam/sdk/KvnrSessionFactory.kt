/*
 * Loads the Android Keystore once per factory. For each KVNR it then hands that same KeyStore,
 * with the context and IAM config, to a new KeyStoreManager.
 */
package iam.sdk

import android.content.Context
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.model.KVNR
import java.security.KeyStore
import java.security.spec.ECGenParameterSpec

internal class KvnrSessionFactory(
    private val context: Context,
    private val iamConfig: IamConfig,
) {
    private val keyStore: KeyStore

    init {
        val ecs: ECGenParameterSpec = KeyGenSpecFactory.curveSpec
        // load(null) must run before AndroidKeyStore can be queried, and it needs no stream or
        // password.
        keyStore = KeyStore.getInstance("AndroidKeyStore").apply{ load(null)
        }
    }

    fun createSession(kvnr: KVNR): KeyStoreManager {
         return KeyStoreManager(
            context,
            kvnr,
            keyStore,
            iamConfig
        )
    }
}
