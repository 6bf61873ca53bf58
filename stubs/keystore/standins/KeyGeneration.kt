// Stand-in for the Android Keystore's key generation, host side: the KeyGenerator (AES) and KeyPairGenerator (EC, RSA)
// of the "AndroidKeyStore" stand-in read android.security.keystore.KeyGenParameterSpec, make the key with the JVM's own
// providers and keep it under the spec's alias (key pairs with a certificate, as the device gives them); the
// KeyFactory/SecretKeyFactory answer KeyInfo for those keys. The spec is read by its getters, so one provider serves
// every Robolectric sandbox (each loads android.* in its own class loader). Not part of the app.
package standins

import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyFactory
import java.security.KeyFactorySpi
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.PrivateKey
import java.security.ProviderException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.interfaces.ECKey
import java.security.interfaces.RSAKey
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.InvalidKeySpecException
import java.security.spec.KeySpec
import java.security.spec.RSAKeyGenParameterSpec
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactorySpi
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal
import okhttp3.tls.HeldCertificate

private const val SPEC = "android.security.keystore.KeyGenParameterSpec"

/** A KeyGenParameterSpec getter's value. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any.get(getter: String): T = javaClass.getMethod(getter).invoke(this) as T

/** The JVM's first provider of a service other than this stand-in (Robolectric puts Conscrypt first). */
private fun jvmProvider(service: String) = Security.getProviders(service).first { it.name != AndroidKeyStoreStandIn.NAME }

private fun requireSpec(params: AlgorithmParameterSpec?): Any {
    if (params?.javaClass?.name != SPEC) throw InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec")
    // no StrongBox on this host, as on a phone without one
    if (params.get<Boolean>("isStrongBoxBacked")) {
        throw params.javaClass.classLoader.loadClass("android.security.keystore.StrongBoxUnavailableException")
            .getConstructor(String::class.java).newInstance("No StrongBox on this device") as ProviderException
    }
    return params
}

class AesKeyGenerator(private val entries: MutableMap<String, KeyStoreEntry>) : KeyGeneratorSpi() {
    private var spec: Any? = null
    private var random = SecureRandom()

    override fun engineInit(random: SecureRandom?) =
        throw IllegalStateException("Cannot initialize without a KeyGenParameterSpec parameter")

    override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        val spec = requireSpec(params)
        val size = spec.get<Int>("getKeySize")
        if (size != -1 && size !in listOf(128, 192, 256)) throw InvalidAlgorithmParameterException("AES key size $size")
        this.spec = spec
        random?.let { this.random = it }
    }

    override fun engineGenerateKey(): SecretKey {
        val spec = spec ?: throw IllegalStateException("Not initialized")
        val size = spec.get<Int>("getKeySize").takeIf { it != -1 } ?: 128
        // Unlike the Android Keystore, whose secret keys keep their material out of the app and
        // return null from getEncoded, this key is a plain SecretKeySpec whose bytes sit in memory
        // and come back from getEncoded.
        val key = SecretKeySpec(ByteArray(size / 8).also(random::nextBytes), "AES")
        entries[spec.get("getKeystoreAlias")] = KeyStoreEntry(key, chain = null, spec = spec)
        return key
    }
}

class KeystoreKeyPairGenerator(
    private val algorithm: String,
    private val entries: MutableMap<String, KeyStoreEntry>,
) : KeyPairGeneratorSpi() {
    private var spec: Any? = null
    private var random = SecureRandom()

    override fun initialize(keysize: Int, random: SecureRandom?) =
        throw IllegalArgumentException("$algorithm key pairs of AndroidKeyStore need a KeyGenParameterSpec")

    override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = requireSpec(params)
        random?.let { this.random = it }
    }

    override fun generateKeyPair(): KeyPair {
        val spec = spec ?: throw IllegalStateException("Not initialized")
        val size = spec.get<Int>("getKeySize")
        val params = spec.get<AlgorithmParameterSpec?>("getAlgorithmParameterSpec")
        val pair = if (algorithm == "EC") {
            val curve = params as? ECGenParameterSpec
                ?: ECGenParameterSpec(mapOf(224 to "secp224r1", 384 to "secp384r1", 521 to "secp521r1")[size] ?: "secp256r1")
            KeyPairGenerator.getInstance("EC", jvmProvider("KeyPairGenerator.EC")).apply { initialize(curve, random) }.generateKeyPair()
        } else {
            val rsa = params as? RSAKeyGenParameterSpec
                ?: RSAKeyGenParameterSpec(if (size == -1) 2048 else size, RSAKeyGenParameterSpec.F4)
            KeyPairGenerator.getInstance("RSA", jvmProvider("KeyPairGenerator.RSA")).apply { initialize(rsa, random) }.generateKeyPair()
        }
        // The stored private key is the JVM provider's own key, so getEncoded gives its bytes,
        // whereas a private key from a device's Android Keystore gives null.
        entries[spec.get("getKeystoreAlias")] = KeyStoreEntry(pair.private, certificates(pair, spec), spec)
        return pair
    }

    /**
     * A self-signed certificate with the spec's subject, serial and dates, as the device makes; with an attestation
     * challenge, a leaf signed by the stand-in's attestation root, then that root (no attestation extension).
     */
    private fun certificates(pair: KeyPair, spec: Any): Array<Certificate> {
        val subject = spec.get<X500Principal>("getCertificateSubject").name
        val leaf = HeldCertificate.Builder()
            .keyPair(pair)
            .commonName(subject.removePrefix("CN="))
            .serialNumber(spec.get<BigInteger>("getCertificateSerialNumber"))
            .validityInterval(spec.get<Date>("getCertificateNotBefore").time, spec.get<Date>("getCertificateNotAfter").time)
        if (spec.get<ByteArray?>("getAttestationChallenge") == null) return arrayOf(leaf.build().certificate)
        return arrayOf(leaf.signedBy(attestationRoot).build().certificate, attestationRoot.certificate)
    }

    private companion object {
        val attestationRoot: HeldCertificate by lazy {
            HeldCertificate.Builder().certificateAuthority(1).commonName("Keystore stand-in attestation root").build()
        }
    }
}

/** KeyInfo of a keystore key, built on the caller's KeyInfo class (SDK 35's constructor). */
private fun keyInfo(key: Key, keySpec: Class<*>, entries: Map<String, KeyStoreEntry>): KeySpec {
    val (alias, entry) = entries.entries.firstOrNull { it.value.key == key }?.toPair()
        ?: throw InvalidKeySpecException("Not a key of this keystore")
    val spec = entry.spec ?: throw InvalidKeySpecException("No KeyInfo for an imported key")
    val size = when (key) {
        is ECKey -> key.params.order.bitLength()
        is RSAKey -> key.modulus.bitLength()
        else -> key.encoded.size * 8
    }
    // The security fields here are fixed: every key reads as inside secure hardware in a trusted
    // environment, with authentication enforced by that hardware whenever authentication is
    // required, while on a device KeyInfo reports what that device's keystore actually provides,
    // which can be software only.
    return keySpec.getConstructor(
        String::class.java, Boolean::class.java, Int::class.java, Int::class.java, Date::class.java, Date::class.java,
        Date::class.java, Int::class.java, Array<String>::class.java, Array<String>::class.java,
        Array<String>::class.java, Array<String>::class.java, Boolean::class.java, Int::class.java, Int::class.java,
        Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
        Boolean::class.java, Int::class.java, Int::class.java,
    ).newInstance(
        alias, /* insideSecureHardware */ true, /* ORIGIN_GENERATED */ 1, size, spec.get("getKeyValidityStart"),
        spec.get("getKeyValidityForOriginationEnd"), spec.get("getKeyValidityForConsumptionEnd"), spec.get("getPurposes"),
        spec.get("getEncryptionPaddings"), spec.get("getSignaturePaddings"),
        if (spec.get("isDigestsSpecified")) spec.get<Array<String>>("getDigests") else emptyArray<String>(),
        spec.get("getBlockModes"), spec.get("isUserAuthenticationRequired"),
        spec.get("getUserAuthenticationValidityDurationSeconds"), spec.get("getUserAuthenticationType"),
        /* userAuthenticationRequirementEnforcedBySecureHardware */ spec.get("isUserAuthenticationRequired"), spec.get("isUserAuthenticationValidWhileOnBody"),
        spec.get("isUnlockedDeviceRequired"), spec.get("isUserPresenceRequired"),
        spec.get("isInvalidatedByBiometricEnrollment"), spec.get("isUserConfirmationRequired"),
        /* SECURITY_LEVEL_TRUSTED_ENVIRONMENT */ 1, /* UNRESTRICTED_USAGE_COUNT */ -1,
    ) as KeySpec
}

private fun isKeyInfo(keySpec: Class<*>) = keySpec.name == "android.security.keystore.KeyInfo"

/** KeyInfo for the keystore's key pairs; other specs and key conversions go to the JVM's own KeyFactory. */
class KeyInfoKeyFactory(
    private val algorithm: String,
    private val entries: Map<String, KeyStoreEntry>,
) : KeyFactorySpi() {
    private val jvm get() = KeyFactory.getInstance(algorithm, jvmProvider("KeyFactory.$algorithm"))

    @Suppress("UNCHECKED_CAST")
    override fun <T : KeySpec> engineGetKeySpec(key: Key, keySpec: Class<T>): T =
        if (isKeyInfo(keySpec)) keyInfo(key, keySpec, entries) as T else jvm.getKeySpec(key, keySpec)

    override fun engineGeneratePublic(keySpec: KeySpec): PublicKey = jvm.generatePublic(keySpec)
    /**
     * The Android Keystore's KeyFactory refuses to build keys from a spec and points to
     * KeyPairGenerator, while here the spec goes to the JVM's factory and yields an ordinary key
     * that is never stored in the keystore.
     */
    override fun engineGeneratePrivate(keySpec: KeySpec): PrivateKey = jvm.generatePrivate(keySpec)
    override fun engineTranslateKey(key: Key): Key = jvm.translateKey(key)
}

/** KeyInfo for the keystore's AES keys. */
class KeyInfoSecretKeyFactory(private val entries: Map<String, KeyStoreEntry>) : SecretKeyFactorySpi() {
    override fun engineGetKeySpec(key: SecretKey, keySpec: Class<*>): KeySpec =
        if (isKeyInfo(keySpec)) keyInfo(key, keySpec, entries) else throw InvalidKeySpecException("Only KeyInfo")

    override fun engineGenerateSecret(keySpec: KeySpec): SecretKey =
        throw InvalidKeySpecException("AndroidKeyStore keys are generated or imported")

    override fun engineTranslateKey(key: SecretKey): SecretKey = key
}
