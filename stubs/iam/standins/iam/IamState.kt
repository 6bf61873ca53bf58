// Stand-in for the identity server's data (qt.iam.example): the seeded account of stubs/iam/seed.json and what the
// app's SDK changes on it: login codes, sessions, device bindings, the app-code hash, step-ups, approval requests. It
// signs the tokens it issues (RS256, jose4j) and checks them when they come back. Not part of the app.
package standins.iam

import java.io.File
import java.security.MessageDigest
import java.security.PublicKey
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.tls.HeldCertificate
import org.jose4j.jwk.PublicJsonWebKey
import org.jose4j.jws.AlgorithmIdentifiers
import org.jose4j.jws.JsonWebSignature
import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.NumericDate
import org.jose4j.jwt.consumer.JwtConsumerBuilder

class IamState private constructor(seed: JsonObject) {
    val realm: String = seed.str("realm")
    val clientId: String = seed.str("clientId")
    /** The app's client as other devices' lists name it (clientApp), and the web portal that asks for external approvals. */
    val clientName: String = seed.str("clientName")
    val externalClientId: String = seed.str("externalClientId")
    val redirectUri: String = seed.str("redirectUri")
    val exchangeAudiences: Set<String> = seed.getValue("exchangeAudiences").jsonArray.map { it.jsonPrimitive.content }.toSet()
    private val lifetimes = seed.getValue("lifetimes").jsonObject
    /** Seconds; a test may shorten it (stand-in/lifetimes), reset() restores the seed's. */
    @Volatile var accessTokenLifetime = lifetimes.long("accessToken")
    val refreshTokenLifetime = lifetimes.long("refreshToken")
    val kasseSessionLifetime = lifetimes.long("kasseSession")
    val epa2faLifetime = lifetimes.long("epa2fa")
    @Volatile var actionTokenLifetime = lifetimes.long("actionToken")
    @Volatile var approvalLifetime = lifetimes.long("approvalRequest")
    val maxStepUpAttempts: Int = seed.getValue("maxStepUpAttempts").jsonPrimitive.content.toInt()
    val oneFaAcr: String = seed.str("oneFaAcr")
    val twoFaAcr: String = seed.str("twoFaAcr")
    val issuer = "https://qt.iam.example/auth/realms/$realm"

    /** The seeded account as the seed gives it (names, KVNR, identification state); identification changes at runtime. */
    val account: JsonObject = seed.getValue("account").jsonObject
    val sub: String = account.str("sub")
    val kvnr: String = account.str("kvnr")

    @Volatile var kasseIdentified: String? = account.optStr("kasseIdentified")
    @Volatile var identified: String? = account.optStr("identified")
    /** Set by a registration through the registrations page (the account then counts as new). */
    @Volatile var registered = true

    /** The server's signing key (RSA 2048) with its certificate: JWKS, token signatures, the app-code JWE. */
    val signingKey: HeldCertificate = HeldCertificate.Builder().rsa2048().commonName("qt.iam.example signing").build()
    val signingKid: String = "iam-sig-" + thumbprint("SHA-256", signingKey.certificate.encoded).take(16)

    class AuthCode(val code: String, val challenge: String?, val challengeMethod: String?, val redirectUri: String, val created: Long)

    class Session(val id: String, @Volatile var started: Long) {
        @Volatile var acr: String? = null
        @Volatile var epa2fa = false
        @Volatile var epaExp: Long = 0
        @Volatile var epaSessionSecret: String? = null
        @Volatile var ended = false
    }

    class Device(
        val keyId: String,
        val jwk: PublicJsonWebKey,
        val deviceName: String,
        val model: String?,
        val uuid: String?,
        val created: String,
    ) {
        @Volatile var enabled = true
        @Volatile var givenDeviceName: String? = null
        @Volatile var pushId: String? = null
        @Volatile var mewConfirmed: String? = null
    }

    /** A step-up action token the server handed out: kind is the login-type (epa-2fa, kassen-2fa). */
    class StepUp(val jti: String, val loginType: String, val requestedAcr: String?, val created: Long) {
        @Volatile var state = "PENDING"
        @Volatile var keyId: String? = null
        @Volatile var azp: String? = null
        @Volatile var reason: String? = null
        @Volatile var humanReadable: String? = null
        @Volatile var description: String? = null
    }

    class Approval(val id: String, val code: String, val expires: Long, val deviceName: String, val givenDeviceName: String?, val uuid: String?) {
        @Volatile var status = "PENDING"
        @Volatile var bindToken: String? = null
    }

    val authCodes = mutableMapOf<String, AuthCode>()
    val sessions = mutableMapOf<String, Session>()
    val devices = linkedMapOf<String, Device>()
    val stepUps = linkedMapOf<String, StepUp>()
    val approvals = linkedMapOf<String, Approval>()
    /** The app code's definition hash (HMAC-SHA256 of the KVNR keyed by the code), Base64, as the app posted it. */
    @Volatile var appCodeHash: String? = null
    @Volatile var remainingAttempts: Int = maxStepUpAttempts

    /** The account as seeded again, as a new person's would be: no sessions, devices, app code, step-ups or approvals. */
    @Synchronized
    fun reset() {
        listOf(authCodes, sessions, devices, stepUps, approvals).forEach { it.clear() }
        appCodeHash = null
        remainingAttempts = maxStepUpAttempts
        kasseIdentified = account.optStr("kasseIdentified")
        identified = account.optStr("identified")
        registered = true
        accessTokenLifetime = lifetimes.long("accessToken")
        actionTokenLifetime = lifetimes.long("actionToken")
        approvalLifetime = lifetimes.long("approvalRequest")
    }

    fun now(): Long = Instant.now().epochSecond
    fun newId(): String = UUID.randomUUID().toString()

    val partnerId: String get() = account.str("partnerId")

    // --- tokens

    /** An RS256 JWT with the server's key over [claims] (iss, iat, jti are set here when missing). */
    fun sign(claims: JwtClaims): String {
        if (claims.issuer == null) claims.issuer = issuer
        if (!claims.hasClaim("iat")) claims.setIssuedAt(NumericDate.fromSeconds(now()))
        if (claims.jwtId == null) claims.jwtId = newId()
        return JsonWebSignature().apply {
            payload = claims.toJson()
            key = signingKey.keyPair.private
            keyIdHeaderValue = signingKid
            algorithmHeaderValue = AlgorithmIdentifiers.RSA_USING_SHA256
            setHeader("typ", "JWT")
        }.compactSerialization
    }

    /** The claims of a JWT this server signed and that has not expired; null for anything else. */
    fun verify(jwt: String?): JwtClaims? {
        if (jwt.isNullOrBlank()) return null
        return try {
            JwtConsumerBuilder()
                .setVerificationKey(signingKey.keyPair.public)
                .setExpectedIssuer(issuer)
                .setRequireExpirationTime()
                .setSkipDefaultAudienceValidation()
                .setAllowedClockSkewInSeconds(5)
                .build()
                .processToClaims(jwt)
        } catch (e: Exception) {
            null
        }
    }

    fun accessToken(session: Session): String = sign(JwtClaims().apply {
        subject = sub
        setAudience("account")
        setStringClaim("azp", clientId)
        setStringClaim("typ", "Bearer")
        setStringClaim("sid", session.id)
        setExpirationTimeMinutesInTheFuture(accessTokenLifetime / 60f)
        setStringClaim("acr", session.acr ?: oneFaAcr)
        setClaim("epa_2fa", session.epa2fa)
        if (session.epa2fa) setClaim("epa_exp", session.epaExp)
        setStringClaim("kvnr", kvnr)
        setStringClaim("PartnerId", partnerId)
        setClaim("kasse_exp", session.started + kasseSessionLifetime)
        setStringClaim("scope", "openid")
    })

    fun refreshToken(session: Session): String = sign(JwtClaims().apply {
        subject = sub
        setAudience(this@IamState.issuer)
        setStringClaim("azp", clientId)
        setStringClaim("typ", "Refresh")
        setStringClaim("sid", session.id)
        // no longer than the session (kasse_exp)
        expirationTime = NumericDate.fromSeconds(minOf(now() + refreshTokenLifetime, session.started + kasseSessionLifetime))
    })

    /** A token for [audience] (hcv_ogs_ikv_api for the backend, account-console for the console pages). */
    fun exchangedToken(session: Session, audience: String): String = sign(JwtClaims().apply {
        subject = sub
        setAudience(audience)
        setStringClaim("azp", clientId)
        setStringClaim("typ", "Bearer")
        setStringClaim("sid", session.id)
        setExpirationTimeMinutesInTheFuture(accessTokenLifetime / 60f)
        setStringClaim("acr", session.acr ?: oneFaAcr)
        setClaim("epa_2fa", session.epa2fa)
        setStringClaim("kvnr", kvnr)
        setStringClaim("PartnerId", partnerId)
        setClaim("kasse_exp", session.started + kasseSessionLifetime)
    })

    /** The live session a token of this server belongs to, when the token has [typ] and verifies. */
    fun sessionOf(token: String?, typ: String? = null): Pair<Session, JwtClaims>? {
        val claims = verify(token) ?: return null
        if (typ != null && claims.getClaimValueAsString("typ") != typ) return null
        val session = synchronized(this) { sessions[claims.getClaimValueAsString("sid")] } ?: return null
        if (session.ended || session.started + kasseSessionLifetime < now()) return null
        return session to claims
    }

    /** What the backend stand-in accepts: an exchanged token for one of the exchange audiences, its session live. */
    fun isBackendToken(token: String): Boolean {
        val (_, claims) = sessionOf(token, "Bearer") ?: return false
        return claims.audience.any { it in exchangeAudiences }
    }

    /** The 2FA state of a session ends when epa_exp passes. */
    fun refreshEpa(session: Session) {
        if (session.epa2fa && session.epaExp < now()) {
            session.epa2fa = false
            session.epaSessionSecret = null
            session.acr = oneFaAcr
        }
    }

    companion object {
        fun load(file: File): IamState = IamState(Json.parseToJsonElement(file.readText()).jsonObject)

        fun thumbprint(alg: String, bytes: ByteArray): String =
            Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance(alg).digest(bytes))

        fun hmac(key: ByteArray, data: String): ByteArray = javax.crypto.Mac.getInstance("HmacSHA256").run {
            init(javax.crypto.spec.SecretKeySpec(key, "HmacSHA256"))
            doFinal(data.toByteArray(Charsets.UTF_8))
        }

        fun verifyEs256(jws: String, key: PublicKey): String? = try {
            JsonWebSignature().run {
                setAlgorithmConstraints(org.jose4j.jwa.AlgorithmConstraints(
                    org.jose4j.jwa.AlgorithmConstraints.ConstraintType.PERMIT, AlgorithmIdentifiers.ECDSA_USING_P256_CURVE_AND_SHA256,
                ))
                compactSerialization = jws
                this.key = key
                if (verifySignature()) payload else null
            }
        } catch (e: Exception) {
            null
        }

        private fun JsonObject.str(key: String): String = getValue(key).jsonPrimitive.content
        private fun JsonObject.optStr(key: String): String? = get(key)?.takeIf { it !is JsonNull }?.jsonPrimitive?.content
        private fun JsonObject.long(key: String): Long = getValue(key).jsonPrimitive.content.toLong()
    }
}
