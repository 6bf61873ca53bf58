/*
 * Keeps one user's keys and secrets, all tied to kvnr: EC app-binding keys in the Android
 * KeyStore, each with an optional attestation key, an RSA key that encrypts the stored PIN, and
 * small values such as the key id and the current SSO session in KvnrPreferences. The constructor
 * moves values out of an older encrypted preferences file once. Aliases are built from kvnr: the
 * default binding key, rotated keys sharing a "-rotated-" prefix, plus "-attestation" and "-oaep"
 * suffixes from the companion. Deleting or rotating a key must therefore also sweep its suffixed
 * siblings. The active binding alias is the "keyPair" preference, falling back to the default
 * alias when unset.
 */
package iam.sdk

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.teltalio.epa.iam.sdk.api.IamConfig
import com.teltalio.epa.iam.sdk.exception.IamDeviceUnboundException
import com.teltalio.epa.iam.sdk.exception.IamException
import com.teltalio.epa.iam.sdk.model.AppBindingKeyId
import com.teltalio.epa.iam.sdk.model.AppCode
import com.teltalio.epa.iam.sdk.model.KVNR
import com.teltalio.epa.iam.sdk.model.SsoSession
import io.ktor.util.encodeBase64
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.ProviderException
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Every KeyStore alias and the preferences store are derived from kvnr, which keeps the keys and
 * values of different users apart in the shared keyStore.
 */
internal class KeyStoreManager(
    private val context: Context,
    val kvnr: KVNR,
    val keyStore: KeyStore,
    private val iamConfig: IamConfig,
) : LocalUserDataStore {
    val securePrefs = KvnrPreferences(context, kvnr)

    /**
     * ignoreUnknownKeys lets a stored session carry fields SsoSession no longer has, and
     * explicitNulls = false lets missing nullable fields decode as null. A missing required field
     * still throws, which currentSsoSession handles.
     */
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    init {
        val version = securePrefs.getInt("version")
        // A stored version of 0 marks data not yet migrated. Writing 1 at the end makes this block
        // run only once per kvnr.
        if (version == 0) {
            // move all values out of the old encrypted preferences file, then delete it
            val sharedPrefsKvnr = "sharedPrefs-$kvnr"

            val oldSharedPrefs = EncryptedSharedPreferences.create(
                context,
                sharedPrefsKvnr,
                MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            val sharedPrefs = oldSharedPrefs.all
            for (x in sharedPrefs) {
                // Only String, Boolean, Float, Int and Long values are copied. Any other stored
                // type, such as a string set, is dropped when the old file is deleted.
                when (val sharedPref = x.value) {
                    is String -> securePrefs.putValue(x.key, sharedPref)
                    is Boolean -> securePrefs.putValue(x.key, sharedPref)
                    is Float -> securePrefs.putValue(x.key, sharedPref)
                    is Int -> securePrefs.putValue(x.key, sharedPref)
                    is Long -> securePrefs.putValue(x.key, sharedPref)
                    else -> {
                        // ignore
                    }
                }
            }
            // The old file is deleted only after every entry has been copied. Version 1 is written
            // last, so a failure before that point repeats the whole migration on the next
            // construction.
            context.deleteSharedPreferences(sharedPrefsKvnr)
            securePrefs.putValue("version", 1)
        }
    }

    /**
     * Removing "keyPair" first makes getAndroidKeyAlias fall back to the default alias. The loop
     * then deletes the default key and every rotated key, together with their attestation keys.
     */
    fun clearKeyAliases() {
        securePrefs.remove("keyPair")
        for (alias in keyStore.aliases()) {
            if (alias == defaultKeyAlias() ||
                alias.startsWith("key-$kvnr-rotated-")
            ) {
                deleteKeyAlias(true, alias)
            }
        }
    }

    fun defaultKeyAlias() = "key-$kvnr"

    /**
     * A missing "keyId" preference is reported as IamDeviceUnboundException, so callers treat it
     * as an unbound device rather than getting null.
     */
    fun getAppBindingKeyId() = securePrefs.getValue<String>("keyId")
        ?.let(::AppBindingKeyId)
        ?: throw IamDeviceUnboundException("No KeyId defined")

    fun getAndroidKeyAlias(): String = securePrefs.getValue<String>("keyPair") ?: defaultKeyAlias()

    fun getKeyPair() = loadKeyPair(getAndroidKeyAlias())

    /**
     * Returns the chain of the attestation key stored beside the current binding key. That key
     * exists only if generateAttestedKeyPair was called with a non-null custom value.
     */
    fun getCertificateChainBase64(): ArrayList<String> {
        val androidKeyAlias = getAndroidKeyAlias()
        return keyStore.getCertificateChain(attestationAlias(androidKeyAlias))
            .map { it.encoded }
            .map { it.encodeBase64() } as ArrayList<String>
    }

    private fun pinAlias() = "pin-" + kvnr


    /**
     * Retrieve the PIN security cipher, which is used to decrypt the PIN.
     */
    fun getPinCipher(): Cipher {
        var cipher: Cipher
        val pinAlias = pinAlias()

        // Called without replaceExisting, so an existing OAEP or legacy key is reused, and a new
        // OAEP key is generated only when neither exists.
        val privateKey = getOrCreatePinKeyPair(pinAlias = pinAlias).private

        // PKCS#1 padding is chosen only when the legacy key exists and no OAEP key does, so a PIN
        // encrypted under the old scheme stays readable. Once storePin creates the OAEP key, the
        // OAEP branch is always taken.
        if (!keyStore.containsAlias(oaepAlias(pinAlias)) && keyStore.containsAlias(pinAlias)) {
            // try to decrypt the pin with legacy security settings
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)
        } else {
            cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
            // OAEP_SPEC must match the spec used in storePin, or decryption fails.
            cipher.init(Cipher.DECRYPT_MODE, privateKey, OAEP_SPEC)
        }

        return cipher
    }

    /**
     * Retrieve the current [SsoSession].
     */
    val currentSsoSession: SsoSession? get() {
        // The session is stored as JSON text. With no stored value, the method returns null
        // without decoding.
        val json: String = securePrefs.getValue("currentSsoSession")
            ?: return null
        try {
            return this.json.decodeFromString<SsoSession>(json)
        } catch (e: MissingFieldException) {
            // thrown when the stored session lacks a required field
            securePrefs.remove("currentSsoSession")
            return null
        }
    }

    fun ssoKeyAlias(clientId: String): String = "sso-$kvnr--$clientId"

    /**
     * Clear the PIN from the store.
     */
    fun clearPin() {
        // clear key pair
        try {
            // Both the legacy alias and its OAEP variant are deleted, and failures are ignored, so
            // the stored PIN is always removed even when a key is missing.
            val pinAlias = pinAlias() // remove legacy key
            keyStore.deleteEntry(pinAlias)
            keyStore.deleteEntry(oaepAlias(pinAlias))
        } catch (ignore: Exception) {
            // ignore
        }

        securePrefs.remove("pin")
    }

    /**
     * Encrypt a new PIN and store it in the preferences.
     */
    fun storePin(appCode: AppCode.DefinitionHash) {
        var pair: KeyPair
        try {
            // replaceExisting skips the legacy key: the PIN is always encrypted with an OAEP key,
            // either the existing one or a newly generated one.
            pair = getOrCreatePinKeyPair(replaceExisting = true)
        } catch (e: KeyPermanentlyInvalidatedException) {
            // the key was permanently invalidated: drop it and create a new one
            clearPin()
            pair = getOrCreatePinKeyPair(replaceExisting = true)
        }

        // Encrypting needs only the public key. Decrypting via getPinCipher needs the private key,
        // which the KeyStore guards with user authentication.
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, pair.public, OAEP_SPEC)
        val pinData = cipher.doFinal(appCode.toByteStorage())

        // The PIN is stored as a hex string because the preferences hold text.
        securePrefs.putValue("pin", HexDigits.codec.bytesToString(pinData))
    }

    /**
     * For kvnr K and newAlias "key-K-rotated-2", the loop deletes "key-K" and, for example,
     * "key-K-rotated-1" and "key-K-rotated-1-attestation". It keeps "key-K-rotated-2" and
     * "key-K-rotated-2-attestation". The new alias is saved first, so getAndroidKeyAlias already
     * points at the surviving key.
     */
    fun rotateKeyPair(newAlias: String) {
        securePrefs.putValue("keyPair", newAlias)
        // delete the default key and all other rotated keys
        for (currAlias in keyStore.aliases()) {
            if (currAlias == defaultKeyAlias() ||
                (currAlias.startsWith("key-$kvnr-rotated-") &&
                        currAlias != newAlias && currAlias != attestationAlias(newAlias))
            ) {
                deleteKeyAlias(true, currAlias)
            }
        }
    }

    /**
     * The binding key is made first with strongBox true and, on ProviderException, again with
     * false. A non-null custom value adds a second key under the attestation alias. Its challenge
     * is custom's bytes followed by the 32-byte SHA-256 of the binding public key, for example 35
     * bytes when custom is "abc". Outside pen-test builds, a binding key that is not
     * hardware-backed is rejected. Every failure, including that IamException, is rethrown wrapped
     * in RuntimeException.
     */
    fun generateAttestedKeyPair(alias: String, custom: String?): KeyPair =
        try {
            val keyPair = try {
                generateEcKeyPair(true, alias, null)
            } catch (e: ProviderException) {
                generateEcKeyPair(false, alias, null)
            }
            val key = keyPair.private
            if (custom != null) {
                // the attestation challenge is the custom text followed by the SHA-256 of the public key
                val hash: ByteArray =
                    MessageDigest.getInstance("SHA-256").digest(keyPair.public.encoded)
                val concat = custom.toByteArray() + hash
                try {
                    generateEcKeyPair(true, attestationAlias(alias), concat)
                } catch (e: ProviderException) {
                    generateEcKeyPair(false, attestationAlias(alias), concat)
                }
            }
            val factory = KeyFactory.getInstance(key.algorithm, keyStore.provider)
            val keyInfo = factory.getKeySpec(key, KeyInfo::class.java)
            if (!(iamConfig.isPenTestBuild || keyInfo.isInsideSecureHardware)) {
                throw IamException("Key is not inside secure hardware!")
            }
            keyPair
        } catch (error: Exception) {
            throw RuntimeException(error)
        }

    /**
     * Deletion failures are swallowed. The attestation key is deleted only when requested and
     * present.
     */
    fun deleteKeyAlias(alsoAttestation: Boolean, alias: String) {
        try {
            // ignore, if deleting fails.
            keyStore.deleteEntry(alias)
        } catch (ignore: Exception) {
            // ignore
        }
        if (alsoAttestation) {
            if (keyStore.containsAlias(attestationAlias(alias))) {
                try {
                    // ignore, if deleting fails.
                    keyStore.deleteEntry(attestationAlias(alias))
                } catch (ignore: Exception) {
                    // ignore
                }
            }
        }
    }

    fun loadKeyPair(alias: String): KeyPair {
        // The private key is read without a password, and the public key comes from the alias's
        // certificate.
        val privateKey = keyStore.getKey(alias, null) as PrivateKey
        val publicKey = keyStore.getCertificate(alias).publicKey
        return KeyPair(publicKey, privateKey)
    }

    private fun getOrCreatePinKeyPair(
        replaceExisting: Boolean = false,
        pinAlias: String = pinAlias(),
    ): KeyPair {
        val keyPair: KeyPair
        val pinOaepAlias = oaepAlias(pinAlias)
        // Precedence: an existing OAEP key wins, then the legacy key unless replaceExisting is
        // set, else a new key is generated. New keys always go under the OAEP alias.
        if (keyStore.containsAlias(pinOaepAlias)) {
            keyPair = loadKeyPair(pinOaepAlias)
        } else if (keyStore.containsAlias(pinAlias) && !replaceExisting) {
            // fallback to legacy implementation
            keyPair = loadKeyPair(pinAlias)
        } else {
            val keyGenerator =
                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, keyStore.provider)
            // The RSA 4096 key allows OAEP with SHA-256 or SHA-512 digests. It requires user
            // authentication and is invalidated when new biometrics are enrolled, which is one
            // source of the KeyPermanentlyInvalidatedException handled in storePin.
            val builder =
                KeyGenParameterSpec.Builder(pinOaepAlias,KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setKeySize(4096)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)

            keyGenerator.initialize(builder.build(), SecureRandom.getInstanceStrong())
            keyPair = keyGenerator.generateKeyPair()
        }

        return keyPair
    }

    private fun generateEcKeyPair(
        strongBox: Boolean,
        alias: String,
        challenge: ByteArray?,
    ) = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, keyStore.provider)
        .apply {
            val curveSpec = KeyGenSpecFactory.curveSpec
            val builder = KeyGenSpecFactory.newKeyGenBuilder(strongBox, alias, context)

            builder.setKeySize(256)
            // A challenge is set only for attestation keys. Binding keys are generated with none.
            if (challenge != null) {
                builder.setAttestationChallenge(challenge)
            }
            initialize(builder.build(), SecureRandom.getInstanceStrong())
        }.generateKeyPair()

    companion object {
        fun oaepAlias(alias: String) = "$alias-oaep"
        fun attestationAlias(alias: String) = "$alias-attestation"

        // SHA-256 is the main OAEP digest and MGF1 uses SHA-1. Encryption and decryption both use
        // this spec, so changing it makes previously stored PINs unreadable.
        private val OAEP_SPEC = OAEPParameterSpec(
            "SHA-256",
            "MGF1",
            MGF1ParameterSpec.SHA1,
            PSource.PSpecified.DEFAULT
        )
    }
}
