// Stand-in for the identity server https://qt.iam.example (IamConfigImpl) as the app's identity SDK calls it: the
// OIDC realm (discovery, auth and registrations pages, token endpoint with PKCE and refresh, userinfo, JWKS, logout),
// the token exchanges, the 2FA REST API (device binding, app code, step-ups, action tokens, approvals, SSO, logout) and
// the account-console pages, over IamState. The browser's part (Custom Tab, console) is played by the test host.
// Answers carry the JSON keys under both spellings the SDK's DTOs and its serializers use. Not part of the app.
package standins.iam

import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.add
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jwk.EcJwkGenerator
import org.jose4j.jwk.JsonWebKey
import org.jose4j.keys.EllipticCurves
import org.jose4j.jwk.PublicJsonWebKey
import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.NumericDate

class IamStandIn(val state: IamState) : Dispatcher() {

    private val realmPath = "/auth/realms/${state.realm}"
    private val json = Json { ignoreUnknownKeys = true }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = ("https://qt.iam.example" + request.path).toHttpUrl()
        // Ktor joins some paths with a leading slash ("…/R//authentication/…"): empty segments are dropped.
        val path = url.encodedPath.replace(Regex("/{2,}"), "/").trimEnd('/')
        if (!path.startsWith(realmPath)) return MockResponse().setResponseCode(404)
        val p = path.removePrefix(realmPath).removePrefix("/")
        val method = request.method.orEmpty()
        val body = request.body.readUtf8()
        synchronized(state) {
            return route(method, p, url, request, body)
        }
    }

    private fun route(method: String, p: String, url: HttpUrl, request: RecordedRequest, body: String): MockResponse {
        val seg = p.split('/')
        return when {
            // --- OIDC
            method == "GET" && p == ".well-known/openid-configuration" -> discovery()
            method == "GET" && p == "protocol/openid-connect/certs" -> jwks()
            method == "GET" && (p == "protocol/openid-connect/auth" || p == "protocol/openid-connect/registrations") ->
                authorize(url, registration = p.endsWith("registrations"))
            method == "POST" && p == "protocol/openid-connect/token" -> token(form(body))
            (method == "GET" || method == "POST") && p == "protocol/openid-connect/userinfo" -> withSession(request) { userInfo() }
            method == "POST" && p == "protocol/openid-connect/logout" -> logout(form(body))
            // --- token exchanges
            method == "POST" && p == "authentication/v1/2fa/token/kasse/exchange" -> kasseExchange(request, body)
            method == "POST" && p == "authentication/v1/2fa/token/exchange" -> sessionSecretExchange(request, body)
            // --- login actions (action tokens)
            method == "POST" && p == "login-actions/action-token" -> postActionToken(request, url, body)
            method == "GET" && p == "login-actions/action-token" && url.queryParameter("jws") != null -> bindAdditional(request, url)
            // --- the outside parties' side, for tests and the start host in any class loader (see control())
            p.startsWith("stand-in/") -> control(method, p.removePrefix("stand-in/"), form(body))
            // --- account console (the browser's pages)
            p == "account" || p.startsWith("account/") -> console(method, p.removePrefix("account").removePrefix("/"), url, body)
            // --- 2FA REST API: a live session's access token
            else -> withSession(request) { session -> api(method, seg, url, body, session, request) }
        }
    }

    // ---------------------------------------------------------------- OIDC

    private fun discovery(): MockResponse {
        val base = state.issuer + "/protocol/openid-connect"
        return json(buildJsonObject {
            put("issuer", state.issuer)
            put("authorization_endpoint", "$base/auth")
            put("token_endpoint", "$base/token")
            put("userinfo_endpoint", "$base/userinfo")
            put("end_session_endpoint", "$base/logout")
            put("jwks_uri", "$base/certs")
            putJsonArray("response_types_supported") { add("code") }
            putJsonArray("subject_types_supported") { add("public") }
            putJsonArray("id_token_signing_alg_values_supported") { add("RS256") }
            putJsonArray("grant_types_supported") { add("authorization_code"); add("refresh_token") }
            putJsonArray("code_challenge_methods_supported") { add("S256"); add("plain") }
            putJsonArray("scopes_supported") { add("openid") }
            putJsonObject("metadata") {
                put("hcid", "urn:oid:1.2.276.0.76.3.1.580.0")
                put("vau_issuer", state.issuer)
            }
        })
    }

    private fun jwks(): MockResponse {
        val cert = state.signingKey.certificate
        val jwk = PublicJsonWebKey.Factory.newPublicJwk(cert.publicKey)
        val params = jwk.toParams(JsonWebKey.OutputControlLevel.PUBLIC_ONLY)
        val der = Base64.getEncoder().encodeToString(cert.encoded)
        val sha1 = IamState.thumbprint("SHA-1", cert.encoded)
        val sha256 = IamState.thumbprint("SHA-256", cert.encoded)
        return json(buildJsonObject {
            putJsonArray("keys") {
                add(buildJsonObject {
                    params.forEach { (k, v) -> put(k, v.toString()) }
                    put("kid", state.signingKid)
                    put("alg", "RS256")
                    put("use", "sig")
                    putJsonArray("x5c") { add(der) }
                    put("x5t", sha1)
                    put("x5t#S256", sha256)
                    putJsonArray("publicKeys") { add(der) }
                    put("sha1Fingerprint", sha1)
                    put("sha256Fingerprint", sha256)
                })
            }
        })
    }

    /** The browser's login: for the seeded account, a redirect to the app's redirect URI with a code and the state. */
    private fun authorize(url: HttpUrl, registration: Boolean): MockResponse {
        val redirect = url.queryParameter("redirect_uri")
        if (url.queryParameter("client_id") != state.clientId || redirect != state.redirectUri) {
            return html(400, "<h1>Invalid client or redirect_uri</h1>")
        }
        val stateParam = url.queryParameter("state")
        fun back(vararg params: Pair<String, String?>) = MockResponse().setResponseCode(302).setHeader(
            "Location",
            redirect + "?" + params.filter { it.second != null }.joinToString("&") { "${it.first}=${enc(it.second!!)}" },
        )
        if (url.queryParameter("response_type") != "code") return back("error" to "unsupported_response_type", "state" to stateParam)
        val challenge = url.queryParameter("code_challenge")
        val challengeMethod = url.queryParameter("code_challenge_method")
        if (challenge == null || (challengeMethod != null && challengeMethod != "S256" && challengeMethod != "plain")) {
            return back("error" to "invalid_request", "error_description" to "PKCE required", "state" to stateParam)
        }
        if (registration) state.registered = true
        // No login page is shown and no credentials are asked for. Every request that passes the
        // client, redirect and PKCE checks gets a code at once, whereas an OpenID Connect provider
        // authenticates the user before redirecting. The scope, nonce and prompt parameters are
        // never read here.
        val code = state.newId()
        state.authCodes[code] = IamState.AuthCode(code, challenge, challengeMethod, redirect, state.now())
        return back("code" to code, "state" to stateParam, "session_state" to state.newId())
    }

    private fun token(form: Map<String, String>): MockResponse {
        if (form["client_id"] != state.clientId) return oauthError(401, "invalid_client")
        // A request with no grant_type falls to the else branch as unsupported_grant_type, and one
        // with no code gets invalid_grant. OAuth 2.0 (RFC 6749) calls a missing required parameter
        // invalid_request.
        return when (form["grant_type"]) {
            "authorization_code" -> {
                // The code is removed before any other check, so a wrong verifier or redirect_uri
                // also uses it up, and a second use gets only invalid_grant. RFC 6749 adds that
                // the server should also revoke the tokens already issued for a reused code, which
                // this stub does not do.
                val code = state.authCodes.remove(form["code"]) ?: return oauthError(400, "invalid_grant", "Code not valid")
                if (state.now() - code.created > 60) return oauthError(400, "invalid_grant", "Code expired")
                if (form["redirect_uri"] != code.redirectUri) return oauthError(400, "invalid_grant", "Incorrect redirect_uri")
                val verifier = form["code_verifier"] ?: return oauthError(400, "invalid_grant", "PKCE verification failed")
                // With no code_challenge_method the challenge is checked as S256, whereas RFC 7636
                // has the server treat a missing method as plain. For example, a verifier "abc"
                // sent with the challenge "abc" and no method is hashed here to
                // base64url(SHA-256("abc")), which differs from "abc", so the answer is
                // invalid_grant.
                val expected = if (code.challengeMethod == "plain") verifier else
                    Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
                if (expected != code.challenge) return oauthError(400, "invalid_grant", "PKCE verification failed")
                val session = IamState.Session(state.newId(), state.now()).also { it.acr = state.oneFaAcr }
                state.sessions[session.id] = session
                tokens(session)
            }
            "refresh_token" -> {
                val (session, _) = state.sessionOf(form["refresh_token"], "Refresh")
                    ?: return oauthError(400, "invalid_grant", "Invalid refresh token")
                state.refreshEpa(session)
                tokens(session)
            }
            else -> oauthError(400, "unsupported_grant_type")
        }
    }

    /**
     * For the authorization_code grant this answer carries no id_token, even though the scope is
     * openid and discovery offers RS256 ID tokens, and it sends no Cache-Control: no-store. OpenID
     * Connect Core requires an id_token in the code flow's token response, and RFC 6749 requires
     * no-store on token responses.
     */
    private fun tokens(session: IamState.Session) = json(buildJsonObject {
        put("access_token", state.accessToken(session))
        put("token_type", "Bearer")
        put("expires_in", state.accessTokenLifetime)
        put("refresh_token", state.refreshToken(session))
        put("refresh_expires_in", state.refreshTokenLifetime)
        put("scope", "openid")
        put("session_state", session.id)
    })

    private fun userInfo(): MockResponse {
        val a = state.account
        val address = a["address"]?.takeIf { it !is JsonNull }?.jsonObject
        val external = state.stepUps.values.lastOrNull { it.loginType == "kassen-2fa" && it.state == "PENDING" && !expired(it) }?.jti
        val values = listOf(
            Triple("kvnr", "kvnr", JsonPrimitive(state.kvnr)),
            Triple("givenName", "given_name", a["givenName"]),
            Triple("familyName", "family_name", a["familyName"]),
            Triple("title", "titel", a["title"]),
            Triple("nameAddition", "namenszusatz", a["nameAddition"]),
            Triple("namePrefix", "vorsatzwort", a["namePrefix"]),
            Triple("ik", "ik", a["ik"]),
            Triple("mandantenID", "Mandant", a["mandant"]),
            Triple("registrationStartDate", "registrationStartDate", a["registrationStartDate"]),
            Triple("identified", "identifiziert", JsonPrimitive(state.identified)),
            Triple("kasseIdentified", "kasse_identifiziert", JsonPrimitive(state.kasseIdentified)),
            Triple("clientType", "clientType", a["clientType"]),
            Triple("emailAddress", "email", a["email"]),
            Triple("emailVerified", "email_verified", a["emailVerified"]),
            Triple("stepUpActionTokenJTI", "step_up_action_token_jti", JsonPrimitive(external)),
            Triple("tx2faActionTokenJTI", "tx_2fa_action_token_jti", JsonNull),
            Triple("userActionMessagesAvailable", "user-action-message-available", JsonPrimitive(false)),
            Triple("birthdate", "geburtsdatum", a["birthdate"]),
            Triple("gender", "geschlecht", a["gender"]),
            Triple("hasActiveDeviceBinding", "hasActiveDeviceBinding", JsonPrimitive(state.devices.values.any { it.enabled })),
            Triple("salutation", "salutation", a["salutation"]),
        )
        return json(buildJsonObject {
            put("sub", state.sub)
            put("preferred_username", a["username"] ?: JsonNull)
            // Claims the account lacks go out as null under both names, e.g. an account without
            // "title" gives "title": null and "titel": null, and the same holds for
            // preferred_username and the address fields. OpenID Connect Core asks that claims with
            // no value be left out rather than sent as null.
            values.forEach { (dto, wire, value) ->
                put(dto, value ?: JsonNull)
                put(wire, value ?: JsonNull)
            }
            if (address != null) {
                put("address", buildJsonObject {
                    put("streetAddress", address["street"] ?: JsonNull); put("street_address", address["street"] ?: JsonNull)
                    put("locality", address["locality"] ?: JsonNull)
                    put("postalCode", address["postalCode"] ?: JsonNull); put("postal_code", address["postalCode"] ?: JsonNull)
                })
            }
            putJsonArray("memberships") {}
            putJsonArray("membership") {}
        })
    }

    /**
     * Only a POST with client_id and a refresh token ends a session, and it answers 204. Under
     * OpenID Connect RP-Initiated Logout, the end_session_endpoint that discovery announces also
     * takes a GET with id_token_hint and post_logout_redirect_uri and redirects the browser. Such
     * a GET is not matched here and falls through to the 2FA API branch, which answers 401 or 404.
     */
    private fun logout(form: Map<String, String>): MockResponse {
        if (form["client_id"] != state.clientId) return oauthError(401, "invalid_client")
        val (session, _) = state.sessionOf(form["refresh_token"], "Refresh") ?: return oauthError(400, "invalid_grant", "Invalid refresh token")
        session.ended = true
        return MockResponse().setResponseCode(204)
    }

    // ---------------------------------------------------------------- exchanges

    /** Refresh token + audience → a token for that audience (the backend accepts it, standins.Tokens). */
    private fun kasseExchange(request: RecordedRequest, body: String): MockResponse {
        val dto = parse(body) ?: return problem(400, "MISSING_REQUEST_PARAMETER", "JSON body expected")
        // The SDK names the two fields twice over; whichever holds the JWT is the token.
        val fields = listOf("audience", "token").mapNotNull { dto[it]?.jsonPrimitive?.content }
        val token = fields.firstOrNull { it.count { c -> c == '.' } == 2 }
        val audience = fields.firstOrNull { it != token }
        if (token == null || audience == null) return problem(400, "MISSING_REQUEST_PARAMETER", "audience and token required")
        val (session, _) = state.sessionOf(token, "Refresh") ?: state.sessionOf(token, "Bearer")
            ?: return problem(400, "INVALID_TOKEN", "Subject token is invalid")
        bearerSession(request)?.let { if (it !== session) return problem(403, "TOKEN_EXCHANGE_FORBIDDEN", "Token of another session") }
        if (audience !in state.exchangeAudiences) return problem(400, "TOKEN_EXCHANGE_BAD_REQUEST", "Client for audience '$audience' not found")
        state.refreshEpa(session)
        return exchanged(state.exchangedToken(session, audience))
    }

    /** Access token + 2FA session secret → a token for the account console (or another audience). */
    private fun sessionSecretExchange(request: RecordedRequest, body: String): MockResponse {
        val session = bearerSession(request) ?: return unauthorized()
        val dto = parse(body) ?: return problem(400, "MISSING_REQUEST_PARAMETER", "JSON body expected")
        val audience = dto["audience"]?.jsonPrimitive?.content ?: return problem(400, "MISSING_REQUEST_PARAMETER", "audience required")
        val secret = (dto["epaSessionSecret"] ?: dto["sessionSecret"])?.takeIf { it !is JsonNull }?.jsonPrimitive?.content
        if (secret != null && secret != session.epaSessionSecret) return problem(403, "TOKEN_EXCHANGE_FORBIDDEN", "Session secret does not match")
        if (audience != "account-console" && audience !in state.exchangeAudiences) {
            return problem(400, "TOKEN_EXCHANGE_BAD_REQUEST", "Client for audience '$audience' not found")
        }
        return exchanged(state.exchangedToken(session, audience))
    }

    private fun exchanged(token: String) = json(buildJsonObject {
        put("access_token", token)
        put("accessToken", token)
        put("token_type", "Bearer")
        put("issued_token_type", "urn:ietf:params:oauth:token-type:access_token")
        put("expires_in", state.accessTokenLifetime)
    })

    // ---------------------------------------------------------------- 2FA REST API

    private fun api(method: String, seg: List<String>, url: HttpUrl, body: String, session: IamState.Session, request: RecordedRequest): MockResponse {
        val p = seg.joinToString("/")
        val dev = "authentication/v1/device"
        return when {
            method == "GET" && p == "$dev/bind/initial/allowed" -> json(buildJsonObject {
                put("bindingAllowed", state.devices.values.none { it.enabled })
                put("attestationRequired", false)
            })
            method == "POST" && p == "$dev/bind/initial" -> bindInitial(session, request, form(body))
            method == "GET" && p == dev -> json(buildJsonArray { state.devices.values.forEach { add(deviceJson(it)) } })
            method == "GET" && p == "$dev/blacklist" -> json(buildJsonObject { put("blocked", false); put("blacklisted", false) })
            method == "GET" && p == "$dev/bind/additional/approval-request" -> approvalRequest(url)
            p.startsWith("$dev/bind/additional/approval-request/") && seg.size == 8 -> {
                val approval = state.approvals[seg[6]] ?: return problem(404, "NOT_FOUND", "No such approval request")
                expire(approval)
                when {
                    method == "GET" && seg[7] == "status" -> json(buildJsonObject {
                        put("status", approval.status)
                        val wrapper = approval.bindToken?.takeIf { approval.status == "APPROVED" }?.let {
                            buildJsonObject { put("bindAdditionalDeviceActionToken", it) }
                        }
                        put("bindAdditionalDeviceActionToken", wrapper ?: JsonNull)
                        put("actionTokenWrapper", wrapper ?: JsonNull)
                    })
                    method == "PUT" && seg[7] == "cancel" -> {
                        if (approval.status == "PENDING" || approval.status == "APPROVED") approval.status = "CANCELED"
                        MockResponse().setResponseCode(204)
                    }
                    else -> MockResponse().setResponseCode(405)
                }
            }
            p.startsWith("$dev/") && seg.size >= 4 -> deviceRoute(method, seg, url, body)
            p == "authentication/v1/pin" -> pin(method, body, state.verify(bearer(request))?.jwtId)
            method == "GET" && p == "authentication/v1/2fa/step-up/action-token" -> {
                val stepUp = IamState.StepUp(state.newId(), "epa-2fa", url.queryParameter("acr_values"), state.now())
                state.stepUps[stepUp.jti] = stepUp
                json(buildJsonObject { put("jti", stepUp.jti); put("state", "PENDING") })
            }
            method == "GET" && p == "authentication/v1/2fa/step-up/remaining-attempts" -> json(buildJsonObject {
                put("remainingAttempts", state.remainingAttempts)
                put("remainingStepUpAttempts", state.remainingAttempts)
            })
            p.startsWith("authentication/v1/2fa/step-up/action-token/") && seg.size >= 6 -> {
                val stepUp = state.stepUps[seg[5]] ?: return problem(404, "TOKEN_NOT_FOUND", "No PENDING token with this jti")
                when {
                    method == "GET" && seg.size == 6 -> stepUpToken(stepUp, url.queryParameter("keyId"))
                    method == "PUT" && seg.size == 7 && seg[6] == "cancel" -> {
                        if (stepUp.state != "PENDING") return problem(404, "TOKEN_NOT_FOUND", "No PENDING token with this jti")
                        stepUp.state = "CANCELED"
                        MockResponse().setResponseCode(204)
                    }
                    else -> MockResponse().setResponseCode(405)
                }
            }
            method == "POST" && p == "authentication/v1/2fa/logout" -> {
                session.epa2fa = false
                session.epaSessionSecret = null
                session.acr = state.oneFaAcr
                MockResponse().setResponseCode(204)
            }
            (method == "DELETE" || method == "POST") && (p == "authentication/v1/2fa/sso" || p == "authentication/v1/2fa/sso/public-key") ->
                MockResponse().setResponseCode(204)
            method == "GET" && p == "ident/account-activation/unlockCodeLetterStatus" -> letterStatus()
            method == "GET" && p == "iam-account/v1/user-action-messages" -> json(buildJsonObject { putJsonArray("messages") {} })
            else -> problem(404, "NOT_FOUND", "No such resource: $method $p")
        }
    }

    private fun deviceJson(d: IamState.Device) = buildJsonObject {
        put("id", d.keyId)
        put("enabled", d.enabled)
        put("name", d.deviceName)
        put("deviceName", d.deviceName)
        put("createdDate", d.created)
        put("clientDescription", state.clientName)
        put("givenDeviceName", d.givenDeviceName)
        put("uuid", d.uuid)
        put("keyId", d.keyId)
        put("attestationRequired", false)
    }

    /** device/{keyId}: name, push id, key expiration, mEW confirmation. */
    private fun deviceRoute(method: String, seg: List<String>, url: HttpUrl, body: String): MockResponse {
        val device = state.devices[seg[3]] ?: return problem(404, "DEVICE_NOT_FOUND", "Device not found")
        val rest = seg.drop(4).joinToString("/")
        return when {
            method == "PUT" && rest == "" -> {
                device.givenDeviceName = parse(body)?.get("givenDeviceName")?.jsonPrimitive?.content ?: device.givenDeviceName
                MockResponse().setResponseCode(204)
            }
            method == "PUT" && rest == "pushId" -> {
                device.pushId = parse(body)?.get("pushId")?.jsonPrimitive?.content
                MockResponse().setResponseCode(204)
            }
            method == "GET" && rest == "key-expiration" -> {
                val acr = url.queryParameter("acr")
                if (acr != state.twoFaAcr && acr != state.oneFaAcr) return problem(400, "ACR_VALUE_UNKNOWN", "Unknown acr $acr")
                json(buildJsonObject {
                    put("expiresAt", OffsetDateTime.now(ZoneOffset.UTC).plusDays(180).withNano(0).toString())
                })
            }
            rest == "mew/confirmation" -> {
                when (method) {
                    "PUT" -> device.mewConfirmed = OffsetDateTime.now(ZoneOffset.UTC).toLocalDateTime().withNano(0).toString()
                    "DELETE" -> device.mewConfirmed = null
                }
                json(buildJsonObject { put("active", device.mewConfirmed != null); put("dateTime", device.mewConfirmed) })
            }
            else -> problem(404, "NOT_FOUND", "No such resource")
        }
    }

    /** POST device/bind/initial (form jws): an ES256 JWS over the registration request, signed by the new key. */
    private fun bindInitial(session: IamState.Session, request: RecordedRequest, form: Map<String, String>): MockResponse {
        if (state.devices.values.any { it.enabled }) return problem(409, "EXISTING_DEVICE_BINDING", "User already has got a bound device")
        val accessJti = state.verify(bearer(request))?.jwtId
        val device = registerDevice(form["jws"], accessJti) ?: return problem(400, "INVALID_SIGNATURE", "JWS Signature check failed")
        state.devices[device.keyId] = device
        state.remainingAttempts = state.maxStepUpAttempts
        return MockResponse().setResponseCode(204)
    }

    /**
     * Reads a binding JWS: its payload (RegistrationRequest: jti, credentials{deviceId, publicKey = the JWK as JSON},
     * name, model, ...) must verify with the key it carries and name the [expectedJti].
     */
    private fun registerDevice(jws: String?, expectedJti: String?): IamState.Device? {
        if (jws == null) return null
        val payload = runCatching {
            String(Base64.getUrlDecoder().decode(jws.split('.')[1]))
        }.getOrNull()?.let(::parse) ?: return null
        val credentials = payload["credentials"]?.jsonObject ?: return null
        val jwkJson = when (val k = credentials["publicKey"]) {
            is JsonPrimitive -> k.content
            is JsonObject -> k.toString()
            else -> return null
        }
        val jwk = runCatching { PublicJsonWebKey.Factory.newPublicJwk(jwkJson) }.getOrNull() ?: return null
        IamState.verifyEs256(jws, jwk.publicKey) ?: return null
        if (payload["jti"]?.jsonPrimitive?.content != expectedJti) return null
        val keyId = jwk.keyId ?: return null
        val name = credentials["deviceId"]?.jsonPrimitive?.content ?: payload["name"]?.jsonPrimitive?.content ?: "Android"
        return IamState.Device(
            keyId = keyId,
            jwk = jwk,
            deviceName = name,
            model = payload["model"]?.jsonPrimitive?.content,
            uuid = payload["uuid"]?.jsonPrimitive?.content,
            created = Instant.now().toString(),
        )
    }

    /** GET|POST|PUT pin: whether an app code exists, its definition, its change (old comparison hash over the access token's jti). */
    private fun pin(method: String, body: String, accessJti: String?): MockResponse = when (method) {
        "GET" -> json(buildJsonObject {
            put("hasAppCode", state.appCodeHash != null)
            put("pinStored", state.appCodeHash != null)
        })
        "POST" -> {
            val dto = parse(body)
            val hash = (dto?.get("newAppCodeHMAC") ?: dto?.get("pinHmac"))?.jsonPrimitive?.content
            when {
                hash == null -> problem(400, "MISSING_REQUEST_PARAMETER", "newAppCodeHMAC required")
                state.devices.values.none { it.enabled } -> problem(403, "NO_ACTIVE_CREDENTIALS", "No bound device")
                else -> {
                    state.appCodeHash = hash
                    state.remainingAttempts = state.maxStepUpAttempts
                    MockResponse().setResponseCode(204)
                }
            }
        }
        "PUT" -> changePin(body, accessJti)
        else -> MockResponse().setResponseCode(405)
    }

    private fun changePin(body: String, accessJti: String?): MockResponse {
        val dto = parse(body) ?: return problem(400, "MISSING_REQUEST_PARAMETER", "JSON body expected")
        fun field(vararg names: String) = names.firstNotNullOfOrNull { dto[it]?.takeIf { v -> v !is JsonNull }?.jsonPrimitive?.content }
        val old = field("oldPinHMAC", "currentAppCodeHash") ?: return problem(400, "MISSING_REQUEST_PARAMETER", "oldPinHMAC")
        val new = field("newPinHMAC", "newAppCodeHash") ?: return problem(400, "MISSING_REQUEST_PARAMETER", "newPinHMAC")
        val jws = field("signedAccessTokenJtiJws", "jws") ?: return problem(400, "MISSING_REQUEST_PARAMETER", "signedAccessTokenJtiJws")
        val jti = accessJti ?: return unauthorized()
        val device = deviceOfJws(jws) ?: return problem(404, "DEVICE_NOT_FOUND", "Device not found")
        if (!device.enabled) return problem(403, "DEVICE_DISABLED", "Device has been disabled")
        val signed = IamState.verifyEs256(jws, device.jwk.publicKey) ?: return problem(400, "INVALID_SIGNATURE", "JWS Signature check failed")
        if (signed.trim('"') != jti) return problem(400, "TOKEN_ID_MISMATCH", "TokenId in JWS doesn't match the bearer token")
        if (!appCodeMatches(old, jti)) return wrongCode(device)
        state.appCodeHash = new
        state.remainingAttempts = state.maxStepUpAttempts
        return MockResponse().setResponseCode(204)
    }

    private fun deviceOfJws(jws: String): IamState.Device? = runCatching {
        val header = parse(String(Base64.getUrlDecoder().decode(jws.split('.')[0])))
        state.devices[header?.get("kid")?.jsonPrimitive?.content]
    }.getOrNull()

    /** The comparison hash the app sent is HMAC-SHA256 over [jti] keyed by the stored definition hash. */
    private fun appCodeMatches(comparisonB64: String, jti: String): Boolean {
        val definition = state.appCodeHash ?: return false
        val expected = IamState.hmac(Base64.getDecoder().decode(definition), jti)
        return runCatching { MessageDigest.isEqual(Base64.getDecoder().decode(comparisonB64), expected) }.getOrDefault(false)
    }

    /** A wrong code costs an attempt; at none left the device is disabled. */
    private fun wrongCode(device: IamState.Device): MockResponse {
        state.remainingAttempts = (state.remainingAttempts - 1).coerceAtLeast(0)
        if (state.remainingAttempts == 0) device.enabled = false
        return problem(
            400, "SIGNATURE_OR_APP_CODE_INVALID", "Signature or App-Code invalid.",
            buildJsonObject { put("remainingStepUpAttempts", state.remainingAttempts); put("errorCode", "SIGNATURE_OR_APP_CODE_INVALID") },
        )
    }

    /** GET step-up/action-token/{jti}?keyId: the action token for a bound, enabled device of the account. */
    private fun stepUpToken(stepUp: IamState.StepUp, keyId: String?): MockResponse {
        if (stepUp.state != "PENDING" || expired(stepUp)) return problem(404, "TOKEN_NOT_FOUND", "No PENDING token with this jti")
        val device = state.devices[keyId] ?: return problem(404, "DEVICE_NOT_FOUND", "Device not found")
        if (!device.enabled) return problem(403, "DEVICE_DISABLED", "Device has been disabled")
        stepUp.keyId = device.keyId
        return json(buildJsonObject { put("stepUpActionToken", actionToken(stepUp, device)) })
    }

    private fun actionToken(stepUp: IamState.StepUp, device: IamState.Device): String {
        val acr = state.twoFaAcr
        val key = buildJsonObject {
            put("keyId", device.keyId); put("keyid", device.keyId)
            put("resultingAcr", acr); put("resulting-acr", acr)
            putJsonObject("actionsToReachRequestedAcr") { put("rotationRequired", false); put("attestationRequired", false); put("appAuthorizationRequired", false) }
            putJsonObject("actions-to-reach-requested-acr") { put("rotation-required", false); put("attestation-required", false); put("device-authentication-required", false) }
            device.mewConfirmed?.let { put("approvalGiven", true); put("approval-given", true) }
        }
        val binding = buildJsonObject { put("allowed", true); putJsonArray("keys") { add(key) } }
        val mew = buildJsonObject { put("allowed", false); putJsonArray("keys") {} }
        val egk = buildJsonObject {
            put("allowed", false); put("resultingAcr", acr); put("resulting-acr", acr)
            put("possibleForUser", false); put("possible-for-user", false)
        }
        val eid = buildJsonObject { put("allowed", false); put("resultingAcr", acr); put("resulting-acr", acr) }
        val authentication = buildJsonObject {
            put("binding", binding); put("urn:telematik:auth:Binding", binding)
            put("mEW", mew); put("urn:telematik:auth:mEW", mew)
            put("eGK", egk); put("urn:telematik:auth:eGK", egk)
            put("eID", eid); put("urn:telematik:auth:eID", eid)
        }
        val claims = JwtClaims().apply {
            jwtId = stepUp.jti
            setAudience(state.issuer)
            subject = state.sub
            expirationTime = NumericDate.fromSeconds(stepUp.created + state.actionTokenLifetime)
            setIssuedAt(NumericDate.fromSeconds(stepUp.created))
            setStringClaim("typ", "iam-authentication")
            setStringClaim("kvnr", state.kvnr)
            setStringClaim("azp", stepUp.azp ?: state.clientId)
            setStringClaim("login-type", stepUp.loginType)
            setStringClaim("max-resulting-acr", acr)
            stepUp.reason?.let { setStringClaim("reason", it) }
            stepUp.humanReadable?.let { setStringClaim("human-readable-identification", it) }
            stepUp.description?.let { setStringClaim("description", it) }
            setClaim("authentication", Json.parseToJsonElement(authentication.toString()).toJose())
        }
        return state.sign(claims)
    }

    /**
     * POST login-actions/action-token?key=<action token> (bearer) with IamStepUpDto: for Binding/mEW the deviceDataJWE
     * (RSA-OAEP/A256CBC-HS512 to the server key) holds {appCode: comparison hash over the jti, signature: ES256 JWS by the
     * binding key over {stepUpActionTokenJti}}. Success gives the session 2FA and answers the epaSessionSecret.
     */
    private fun postActionToken(request: RecordedRequest, url: HttpUrl, body: String): MockResponse {
        val session = bearerSession(request) ?: return unauthorized()
        val claims = state.verify(url.queryParameter("key")) ?: return problem(400, "ACTION_TOKEN_EXPIRED", "Action-Token expired")
        val stepUp = state.stepUps[claims.jwtId]
        if (stepUp == null || stepUp.state != "PENDING") return problem(404, "TOKEN_NOT_FOUND", "No PENDING token with this jti")
        val device = state.devices[stepUp.keyId] ?: return problem(404, "DEVICE_NOT_FOUND", "Device not found")
        if (!device.enabled) return problem(403, "DEVICE_DISABLED", "Device has been disabled")
        val dto = parse(body) ?: return problem(400, "JSON_DESERIALIZATION", "IamStepUpDto expected")
        val authMethod = dto["authMethod"]?.jsonPrimitive?.content
        if (authMethod != "urn:telematik:auth:Binding" && authMethod != "urn:telematik:auth:mEW") {
            return problem(400, "LOGIN_TYPE_NOT_ALLOWED", "Auth method $authMethod not offered")
        }
        val jwe = dto["deviceDataJWE"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content
            ?: return problem(400, "MISSING_REQUEST_PARAMETER", "deviceDataJWE required")
        val inner = runCatching {
            JsonWebEncryption().apply {
                setAlgorithmConstraints(org.jose4j.jwa.AlgorithmConstraints(
                    org.jose4j.jwa.AlgorithmConstraints.ConstraintType.PERMIT, "RSA-OAEP", "RSA-OAEP-256",
                ))
                compactSerialization = jwe
                key = state.signingKey.keyPair.private
            }.payload
        }.getOrNull()?.let(::parse) ?: return problem(400, "JWS_INPUT", "Couldn't read the JWE")
        val appCode = inner["appCode"]?.jsonPrimitive?.content
        val jws = inner["signature"]?.jsonPrimitive?.content ?: return problem(400, "JWS_INPUT", "Couldn't read JWS")
        val signed = deviceOfJws(jws)?.takeIf { it === device }?.let { IamState.verifyEs256(jws, it.jwk.publicKey) }
            ?: return problem(400, "INVALID_SIGNATURE", "JWS Signature check failed")
        val signedJti = parse(signed)?.let { (it["stepUpActionTokenJti"] ?: it["jti"] ?: it["actionTokenId"])?.jsonPrimitive?.content }
        if (signedJti != stepUp.jti) return problem(400, "BAD_REQUEST", "JTI does not match with Signature.")
        if (appCode == null || !appCodeMatches(appCode, stepUp.jti)) return wrongCode(device)

        state.remainingAttempts = state.maxStepUpAttempts
        stepUp.state = "DONE"
        if (stepUp.loginType != "epa-2fa") return MockResponse().setResponseCode(204)
        session.acr = state.twoFaAcr
        // a new 2FA authentication ("stay signed in") starts the insurer's session window (kasse_exp) anew
        session.started = state.now()
        session.epa2fa = true
        session.epaExp = state.now() + state.epa2faLifetime
        session.epaSessionSecret = state.newId().replace("-", "").take(24)
        return json(buildJsonObject { put("epaSessionSecret", session.epaSessionSecret) })
    }

    // ---------------------------------------------------------------- additional app binding

    private fun approvalRequest(url: HttpUrl): MockResponse {
        if (state.devices.values.none { it.enabled }) return problem(403, "NO_ACTIVE_CREDENTIALS", "No bound device to approve")
        val approval = IamState.Approval(
            id = state.newId(),
            // java.security, not kotlin.random: that one asks android.os.Build, which fails outside Robolectric's sandbox
            code = (100000 + java.security.SecureRandom().nextInt(900000)).toString(),
            expires = (state.now() + state.approvalLifetime) * 1000,
            deviceName = url.queryParameter("device") ?: "Android",
            givenDeviceName = url.queryParameter("givenDeviceName"),
            uuid = url.queryParameter("uuid"),
        )
        state.approvals[approval.id] = approval
        val existing = buildJsonArray {
            state.devices.values.filter { it.enabled }.forEach {
                add(buildJsonObject {
                    put("deviceName", it.deviceName); put("clientApp", state.clientName)
                    put("givenDeviceName", it.givenDeviceName); put("uuid", it.uuid)
                })
            }
        }
        return json(buildJsonObject {
            put("id", approval.id); put("approvalId", approval.id)
            put("humanReadableIdentificationCode", approval.code); put("identificationCode", approval.code)
            put("exp", approval.expires); put("expiresAt", approval.expires)
            put("existingDeviceBindings", existing); put("existingBindings", existing)
        })
    }

    /** Approving on a bound device (its account console): the request gets a one-time binding token. */
    fun approve(approvalId: String): Boolean = synchronized(state) {
        val approval = state.approvals[approvalId] ?: return false
        expire(approval)
        if (approval.status != "PENDING") return false
        approval.status = "APPROVED"
        approval.bindToken = state.sign(JwtClaims().apply {
            subject = state.sub
            setAudience(state.issuer)
            setStringClaim("typ", "bind-additional-device")
            setStringClaim("approvalId", approval.id)
            expirationTime = NumericDate.fromSeconds(approval.expires / 1000)
        })
        true
    }

    /** GET login-actions/action-token?key=<binding token>&jws: binds the additional device of an approved request. */
    private fun bindAdditional(request: RecordedRequest, url: HttpUrl): MockResponse {
        bearerSession(request) ?: return unauthorized()
        val claims = state.verify(url.queryParameter("key")) ?: return problem(400, "ACTION_TOKEN_EXPIRED", "Action-Token expired")
        val approval = state.approvals[claims.getClaimValueAsString("approvalId")]
        if (approval == null || approval.status != "APPROVED" || approval.bindToken != url.queryParameter("key")) {
            return problem(404, "TOKEN_NOT_FOUND", "No approved request for this token")
        }
        val device = registerDevice(url.queryParameter("jws"), state.verify(bearer(request))?.jwtId)
            ?: return problem(400, "INVALID_SIGNATURE", "JWS Signature check failed")
        state.devices[device.keyId] = device
        approval.status = "CONSUMED"
        return MockResponse().setResponseCode(204)
    }

    private fun expire(approval: IamState.Approval) {
        if ((approval.status == "PENDING" || approval.status == "APPROVED") && approval.expires < System.currentTimeMillis()) {
            approval.status = "EXPIRED"
        }
    }

    // ---------------------------------------------------------------- external step-up

    /** An outside client (the insurer's portal) asks the user to confirm in the app: a pending kassen-2fa step-up. */
    fun startExternalStepUp(azp: String, reason: String, humanReadableIdentification: String, description: String? = null): String =
        synchronized(state) {
            val stepUp = IamState.StepUp(state.newId(), "kassen-2fa", null, state.now()).apply {
                this.azp = azp
                this.reason = reason
                this.humanReadable = humanReadableIdentification
                this.description = description
            }
            state.stepUps[stepUp.jti] = stepUp
            stepUp.jti
        }

    /** The administrator disables a device (all of the account's when [keyId] is null): its step-ups end in DEVICE_DISABLED. */
    fun disableDevice(keyId: String? = null) = synchronized(state) {
        state.devices.values.filter { keyId == null || it.keyId == keyId }.forEach { it.enabled = false }
    }

    /** The state of a step-up (PENDING, DONE, CANCELED), for the outside client. */
    fun stepUpState(jti: String): String? = synchronized(state) { state.stepUps[jti]?.state }

    /**
     * What happens outside the app, over HTTP so that a test in another class loader than the server's reaches it:
     * POST stand-in/external-step-up (form azp, reason, human-readable-identification) → {jti}, the insurer's portal
     * asking for an approval; GET or POST stand-in/step-up/{jti} → {state}; POST stand-in/disable-devices → the administrator
     * disables the account's devices; POST stand-in/end-sessions → the administrator ends the account's sessions; POST
     * stand-in/reset → the account starts over as seeded (a test's new person); POST stand-in/unidentified → the person
     * has not identified yet; POST stand-in/other-device (form name) → the person's other phone is bound; POST
     * stand-in/approve-pending, decline-pending → that phone answers the open binding requests; POST stand-in/lifetimes
     * (form accessToken, actionToken, approvalRequest: seconds) → tokens and binding requests issued from now on live that
     * long (step-ups' action tokens: the pending ones too); POST stand-in/session-ends-in (form seconds) → the live sessions
     * (kasse_exp) end that many seconds from now.
     */
    private fun control(method: String, p: String, form: Map<String, String>): MockResponse = when {
        method == "POST" && p == "external-step-up" -> json(buildJsonObject {
            put("jti", startExternalStepUp(
                azp = form["azp"] ?: state.externalClientId,
                reason = form["reason"] ?: "Anmeldung",
                humanReadableIdentification = form["human-readable-identification"] ?: "",
                description = form["description"],
            ))
        })
        p.startsWith("step-up/") -> json(buildJsonObject { put("state", stepUpState(p.removePrefix("step-up/"))) })
        method == "POST" && p == "disable-devices" -> { disableDevice(form["keyId"]); MockResponse().setResponseCode(204) }
        method == "POST" && p == "reset" -> { state.reset(); MockResponse().setResponseCode(204) }
        method == "POST" && p == "end-sessions" -> { synchronized(state) { state.sessions.values.forEach { it.ended = true } }; MockResponse().setResponseCode(204) }
        method == "POST" && p == "unidentified" -> { state.identified = null; state.kasseIdentified = null; MockResponse().setResponseCode(204) }
        method == "POST" && p == "other-device" -> {
            val jwk = EcJwkGenerator.generateJwk(EllipticCurves.P256).apply { keyId = state.newId() }
            val name = form["name"] ?: "Pixel 8"
            state.devices[jwk.keyId] = IamState.Device(jwk.keyId, jwk, name, name, state.newId(), Instant.now().toString())
            MockResponse().setResponseCode(204)
        }
        method == "POST" && p == "lifetimes" -> {
            form["accessToken"]?.let { state.accessTokenLifetime = it.toLong() }
            form["actionToken"]?.let { state.actionTokenLifetime = it.toLong() }
            form["approvalRequest"]?.let { state.approvalLifetime = it.toLong() }
            MockResponse().setResponseCode(204)
        }
        method == "POST" && p == "session-ends-in" -> {
            state.sessions.values.forEach { it.started = state.now() + form.getValue("seconds").toLong() - state.kasseSessionLifetime }
            MockResponse().setResponseCode(204)
        }
        method == "POST" && p == "approve-pending" -> { state.approvals.keys.toList().forEach { approve(it) }; MockResponse().setResponseCode(204) }
        method == "POST" && p == "decline-pending" -> {
            state.approvals.values.onEach(::expire).filter { it.status == "PENDING" }.forEach { it.status = "CANCELED" }
            MockResponse().setResponseCode(204)
        }
        else -> MockResponse().setResponseCode(404)
    }

    private fun expired(stepUp: IamState.StepUp) = stepUp.created + state.actionTokenLifetime < state.now()

    // ---------------------------------------------------------------- account and console

    private fun letterStatus() = json(buildJsonObject {
        val letter = state.account["letterIdent"]?.jsonObject
        letter?.forEach { (k, v) -> put(k, v) }
        put("newCodeLetterRequestBlocked", false)
    })

    /**
     * The account console (a web app in the real server): GET shows the section's page for a valid account-console token;
     * its forms POST here and end with the app's close link (`<redirect>/close?events=...`), as the console's exit does.
     */
    private fun console(method: String, sub: String, url: HttpUrl, body: String): MockResponse {
        val appBase = state.redirectUri.substringBeforeLast("/oauth2redirect")
        if (method == "GET") {
            val token = url.queryParameter("accessToken")
            val (_, claims) = state.sessionOf(token, "Bearer") ?: return html(401, "<h1>Session expired</h1>")
            if ("account-console" !in claims.audience) return html(403, "<h1>Wrong token audience</h1>")
            val pending = state.approvals.values.onEach(::expire).filter { it.status == "PENDING" }
            val t = enc(token!!)
            return html(200, """
                <html><body><h1>Mein Konto</h1>
                <p>${state.account["givenName"]?.jsonPrimitive?.content} ${state.account["familyName"]?.jsonPrimitive?.content}</p>
                <form method="post" action="$realmPath/account/account-reset?accessToken=$t"><button>App-Code zurücksetzen</button></form>
                <form method="post" action="$realmPath/account/secure-ident?accessToken=$t"><button>Identifizieren</button></form>
                <form method="post" action="$realmPath/account/insurance-ident?accessToken=$t"><button>Mit Brief identifizieren</button></form>
                <form method="post" action="$realmPath/account/password?accessToken=$t"><button>Passwort ändern</button></form>
                <form method="post" action="$realmPath/account/delete-account?accessToken=$t"><button>Konto löschen</button></form>
                ${pending.joinToString("") { """<form method="post" action="$realmPath/account/approve/${it.id}?accessToken=$t"><button>Gerät ${it.deviceName} (${it.code}) zulassen</button></form>""" }}
                <a href="$appBase/egk-identify">Mit der Gesundheitskarte identifizieren</a>
                <a href="$appBase/close">Schließen</a>
                </body></html>
            """.trimIndent())
        }
        if (method != "POST") return html(405, "")
        state.sessionOf(url.queryParameter("accessToken"), "Bearer") ?: return html(401, "<h1>Session expired</h1>")
        fun close(vararg events: String) = MockResponse().setResponseCode(302)
            .setHeader("Location", "$appBase/close" + if (events.isEmpty()) "" else "?events=" + events.joinToString(","))
        return when {
            sub == "account-reset" -> {
                state.devices.clear()
                state.appCodeHash = null
                state.remainingAttempts = state.maxStepUpAttempts
                state.sessions.values.forEach { it.epa2fa = false; it.epaSessionSecret = null; it.acr = state.oneFaAcr }
                close("ACCOUNT_RESET")
            }
            sub == "secure-ident" -> { state.identified = "substanziell"; state.kasseIdentified = "substanziell"; close("SECURE_IDENT_SUCCESSFUL") }
            sub == "insurance-ident" -> { state.kasseIdentified = "substanziell"; close("INSURANCE_IDENT_SUCCESSFUL") }
            sub == "password" -> close("UPDATE_PASSWORD")
            sub == "delete-account" -> { state.sessions.values.forEach { it.ended = true }; close("DELETE_ACCOUNT") }
            sub.startsWith("approve/") -> if (approve(sub.removePrefix("approve/"))) close() else html(409, "<h1>Request no longer pending</h1>")
            else -> html(404, "")
        }
    }

    // ---------------------------------------------------------------- plumbing

    private fun bearer(request: RecordedRequest): String? =
        request.getHeader("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    private fun bearerSession(request: RecordedRequest): IamState.Session? {
        val (session, claims) = state.sessionOf(bearer(request), "Bearer") ?: return null
        if ("account" !in claims.audience) return null
        state.refreshEpa(session)
        return session
    }

    private inline fun withSession(request: RecordedRequest, block: (IamState.Session) -> MockResponse): MockResponse =
        bearerSession(request)?.let(block) ?: unauthorized()

    /**
     * The same header goes out whether the token was missing or invalid. Bearer-token usage (RFC
     * 6750) has a rejected token answered with error="invalid_token" in WWW-Authenticate, which
     * never appears here.
     */
    private fun unauthorized() = problem(401, "UNAUTHORIZED", "No access token, the access token is invalid or has expired")
        .setHeader("WWW-Authenticate", "Bearer realm=\"${state.realm}\"")

    private fun problem(status: Int, type: String, detail: String, parameters: JsonObject? = null) =
        json(buildJsonObject {
            put("type", type)
            put("title", type)
            put("status", status)
            put("detail", detail)
            put("error", type)
            put("error_description", detail)
            parameters?.let { put("parameters", it) }
        }).setResponseCode(status)

    private fun oauthError(status: Int, error: String, description: String? = null) = json(buildJsonObject {
        put("error", error)
        description?.let { put("error_description", it) }
    }).setResponseCode(status)

    private fun json(element: JsonElement) = MockResponse().setHeader("Content-Type", "application/json").setBody(element.toString())

    private fun html(status: Int, text: String) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "text/html; charset=utf-8").setBody(text)

    private fun parse(text: String): JsonObject? = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull()

    private fun form(body: String): Map<String, String> = body.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /** kotlinx JSON → the maps/lists/primitives jose4j writes as JSON. */
    private fun JsonElement.toJose(): Any? = when (this) {
        is JsonNull -> null
        is JsonObject -> entries.associate { (k, v) -> k to v.toJose() }
        is JsonArray -> map { it.toJose() }
        is JsonPrimitive -> if (isString) content else content.toBooleanStrictOrNull() ?: content.toLongOrNull() ?: content.toDouble()
    }
}
