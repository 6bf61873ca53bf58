// Stand-in for the device's Android Keystore, host side: a JCA provider registered under the name the app asks for,
// "AndroidKeyStore" (KeyStore, KeyGenerator AES, KeyPairGenerator EC and RSA, KeyFactory/SecretKeyFactory for KeyInfo).
// Robolectric has no keystore. The keys are real JCA keys made on the host and kept in memory, so the JVM's own
// Cipher, Signature and Mac providers work with them. The host plays the device's trusted execution environment, so
// KeyInfo reports the keys as inside secure hardware, as a phone's keystore does; no user authentication guards them
// here. Not part of the app.
package standins

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.SecretKey

object AndroidKeyStoreStandIn {
    const val NAME = "AndroidKeyStore"

    /**
     * Registers the provider JVM-wide, or empties the one registered: each call gives a fresh device's keystore, as
     * Robolectric gives each test fresh app data. Tests call it in their setup; [StandIns.start] calls it too.
     */
    @Synchronized
    fun install() {
        val current = Security.getProvider(NAME)
        if (current is AndroidKeyStoreProvider) {
            current.store.clear()
        } else {
            // none yet, or one from another Robolectric sandbox's class loader
            if (current != null) Security.removeProvider(NAME)
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}

/** One keystore entry; [spec] is the KeyGenParameterSpec the key was made with (null for an imported entry). */
class KeyStoreEntry(val key: Key?, val chain: Array<Certificate>?, val spec: Any?, val created: Date = Date())

class AndroidKeyStoreProvider : Provider(AndroidKeyStoreStandIn.NAME, "1.0", "Android Keystore stand-in (host)") {
    /** The device's keystore: one for all KeyStore instances, as on the device. */
    val store = ConcurrentHashMap<String, KeyStoreEntry>()

    init {
        add("KeyStore", "AndroidKeyStore") { EntriesKeyStore(store) }
        add("KeyGenerator", "AES") { AesKeyGenerator(store) }
        add("KeyPairGenerator", "EC") { KeystoreKeyPairGenerator("EC", store) }
        add("KeyPairGenerator", "RSA") { KeystoreKeyPairGenerator("RSA", store) }
        add("KeyFactory", "EC") { KeyInfoKeyFactory("EC", store) }
        add("KeyFactory", "RSA") { KeyInfoKeyFactory("RSA", store) }
        add("SecretKeyFactory", "AES") { KeyInfoSecretKeyFactory(store) }
    }

    private fun add(type: String, algorithm: String, make: () -> Any) =
        putService(object : Service(this, type, algorithm, javaClass.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = make()
        })
}

/** The KeyStore SPI over the provider's entries; load(null) opens it, as on the device. */
class EntriesKeyStore(private val entries: MutableMap<String, KeyStoreEntry>) : KeyStoreSpi() {
    override fun engineLoad(stream: InputStream?, password: CharArray?) {
        require(stream == null) { "AndroidKeyStore is loaded with null" }
    }

    override fun engineStore(stream: OutputStream?, password: CharArray?) =
        throw UnsupportedOperationException("AndroidKeyStore can't be stored")

    override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.key
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = entries[alias]?.chain?.clone()
    override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.chain?.firstOrNull()
    override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.created
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
    override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
    override fun engineSize() = entries.size
    override fun engineIsKeyEntry(alias: String) = entries[alias]?.key != null
    override fun engineIsCertificateEntry(alias: String) = entries[alias]?.let { it.key == null } ?: false
    override fun engineGetCertificateAlias(cert: Certificate): String? =
        entries.entries.firstOrNull { it.value.chain?.firstOrNull() == cert }?.key

    override fun engineDeleteEntry(alias: String) {
        entries.remove(alias)
    }

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
        entries[alias] = KeyStoreEntry(key, chain, spec = null)
    }

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
        throw UnsupportedOperationException("AndroidKeyStore takes no encoded keys")

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
        entries[alias] = KeyStoreEntry(key = null, chain = arrayOf(cert), spec = null)
    }

    /** Entries are read with a null protection parameter, as the app does. */
    override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? {
        val entry = entries[alias] ?: return null
        return when (val key = entry.key) {
            is SecretKey -> KeyStore.SecretKeyEntry(key)
            is PrivateKey -> KeyStore.PrivateKeyEntry(key, entry.chain)
            else -> KeyStore.TrustedCertificateEntry(entry.chain!!.first())
        }
    }

    /** Imports (setEntry with a KeyProtection): the protection is not kept. */
    override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
        when (entry) {
            is KeyStore.SecretKeyEntry -> engineSetKeyEntry(alias, entry.secretKey, null, null)
            is KeyStore.PrivateKeyEntry -> engineSetKeyEntry(alias, entry.privateKey, null, entry.certificateChain)
            is KeyStore.TrustedCertificateEntry -> engineSetCertificateEntry(alias, entry.trustedCertificate)
            else -> throw java.security.KeyStoreException("Unsupported entry ${entry.javaClass.name}")
        }
    }
}
