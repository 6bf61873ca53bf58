/*
 * Models the outcome of an authentication as a sealed hierarchy in which every result carries the
 * method used, an optional app-code method and an internal action token. The base class derives
 * two flags from that token's claims. Each flag is computed on first access and then cached per
 * instance. The concrete variants are internal, so outside the module callers see only the base
 * type. The ParMessage variants add identification, signed auth code and nonce data on top of the
 * shared fields.
 */
package com.teltalio.epa.iam.sdk.model.twofa

import com.teltalio.epa.iam.sdk.model.actionToken.ActionToken

/**
 * Dotted path used as a key into the action token's flattened claim map, not as a single claim
 * name.
 */
private const val CLAIM_DEVICE_IDENT =
    "authentication.urn:telematik:auth:Binding.keys.actions-to-reach-requested-acr.device-authentication-required"

sealed class IamAuthenticationResult {
    abstract val usedMethod: AuthMethod
    abstract val appCodeMethod: IamAppCodeAuthenticationMethod?
    internal abstract val actionToken: ActionToken

    enum class AuthMethod {
        AppCode,
        Egk,
        Eid,
        Sso
    }

    /**
     * The requested-acr claim is checked first, and the comparison with true turns a null answer
     * into false.
     */
    val userIdentRequired: Boolean by lazy {
        actionToken.claims.hasClaim("requested-acr")
                && actionToken.requestedAcr("user-identification-required") == true
    }

    @Deprecated(
        message = "This device-authentication-required flag is not specific to an app-binding and will " +
                "return inaccurate results if multiple device-bindings exist." +
                "Use the flag provided through the Iam2FAStatus and the AppCode status therein instead.",
        replaceWith = ReplaceWith("IamAppCodeAuthenticationStatus.appAuthorizationRequired")
    )
    /**
     * True only if the claim is present and is a list whose first element is true, so a missing
     * claim or an empty list gives false; a non-list value fails the cast.
     */
    val deviceIdentRequired: Boolean by lazy {
        (actionToken.claims.flattenClaims()[CLAIM_DEVICE_IDENT] as List<*>?)?.firstOrNull() == true
    }

    internal class Transaction2FA(
        override val usedMethod: AuthMethod,
        override val appCodeMethod: IamAppCodeAuthenticationMethod?,
        override val actionToken: ActionToken
    ) : IamAuthenticationResult()

    /**
     * StepUp is the only variant here that also keeps an IamAcrValue.
     */
    internal class StepUp(
        override val usedMethod: AuthMethod,
        override val appCodeMethod: IamAppCodeAuthenticationMethod?,
        override val actionToken: ActionToken,
        val acrValue: IamAcrValue
    ) : IamAuthenticationResult()

    internal class ExternalStepUp(
        override val usedMethod: AuthMethod,
        override val appCodeMethod: IamAppCodeAuthenticationMethod?,
        override val actionToken: ActionToken
    ) : IamAuthenticationResult()

    /**
     * Sealed, so it is built only through its subclasses, which pass the shared fields straight
     * through.
     */
    internal sealed class ParMessage(
        override val usedMethod: AuthMethod,
        override val appCodeMethod: IamAppCodeAuthenticationMethod?,
        override val actionToken: ActionToken,
        val identificationRequired: Boolean,
        val authCodeSigd: String?,
        val nonce: String
    ) : IamAuthenticationResult()

    /**
     * Parameters without val are forwarded to ParMessage; only redirectUri is stored here.
     */
    internal class SidpParMessage(
        usedMethod: AuthMethod,
        appCodeMethod: IamAppCodeAuthenticationMethod?,
        actionToken: ActionToken,
        identificationRequired: Boolean,
        val redirectUri: String?,
        authCodeSigd: String?,
        nonce: String
    ) : ParMessage(usedMethod, appCodeMethod, actionToken, identificationRequired, authCodeSigd, nonce)

    /**
     * Adds a required state and an optional authCode alongside the inherited optional
     * authCodeSigd.
     */
    internal class InAppParMessage(
        usedMethod: AuthMethod,
        appCodeMethod: IamAppCodeAuthenticationMethod?,
        actionToken: ActionToken,
        identificationRequired: Boolean,
        val state: String,
        val authCode: String?,
        authCodeSigd: String?,
        nonce: String
    ) : ParMessage(usedMethod, appCodeMethod, actionToken, identificationRequired, authCodeSigd, nonce)
}
