/*
 * Represents requests that the IAM service rejected as one sealed family of exceptions, each built
 * over a Ktor ClientRequestException. Each nested subclass fixes a description text for one
 * failure case and hands it to the private base constructor, together with the parsed
 * IamErrorType, the original ClientRequestException and a display message. The base constructor
 * folds these into IamServiceRemoteException. The class is sealed and its constructor private, so
 * only the classes nested here can extend it directly, and a `when` over IamClientException can be
 * exhaustive. A few subclasses also expose fields taken from the error's parameters, so callers
 * need not dig into the error themselves.
 */
package com.teltalio.epa.iam.sdk.exception

import io.ktor.client.plugins.ClientRequestException

/**
 * This [IamClientException] is for all the exceptions that the client issued wrongly or that the service didn't like.
 */
sealed class IamClientException private constructor(
    val error: IamErrorType?,
    message: String,
    source: ClientRequestException,
    defaultDisplayMessage: String
) : IamServiceRemoteException(
    message = "$message / error: $error",
    source = source,
    defaultDisplayMessage = defaultDisplayMessage
) {

    /**
     * Most subclasses pass a fixed text, and the base appends the error to it. The final message
     * reads "<fixed text> / error: <error>", where the error part is whatever IamErrorType's
     * toString yields. The error argument is non-null here, unlike the base property.
     */
    class MissingRequestParameter(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Missing 'audience' or 'subject_token' parameter",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * This subclass requires a non-null IamErrorType even though the base stores it as nullable.
     * The error property reads null only on DelegatedAuthenticationError, its subclass
     * VauGiveConsentRequestExpired, and MissingErrorCode.
     */
    class AcrValueUnknown(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The requested ACR value is unknown to the server",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * The error is interpolated into the fixed text and then appended again by the base, so it
     * appears twice in the final message. An error E gives "Unknown/Invalid error code: E / error:
     * E".
     */
    class UnknownErrorCode(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Unknown/Invalid error code: $error",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * One fixed text covers several distinct causes. The message alone cannot tell which one
     * occurred, so a caller has to inspect the attached error or the source response.
     */
    class TokenExchangeForbidden(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "HTTPS needed, realm not active or client hasn't got the permissions to exchange tokens for this audience",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * Like the forbidden case above, this text names three alternative causes. Telling them apart
     * requires the error or the source response, not the message.
     */
    class TokenExchangeBadRequest(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Token exchange for 'bearer-only' clients not allowed, client for 'audience' not found or client for 'audience' needs approval",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class UserSecureIdentified(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "User is already securely identified.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SignatureOrAppCodeInvalid(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Signature or App-Code invalid.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class EidVerificationNotAllowed(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The eID procedure is not permitted",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class EidBadRequest(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The request contains incorrect data",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * Unlike most cases, this subclass exposes details from the server's error parameters as its
     * own properties.
     */
    class ActivationCodeInvalid(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Identification via ActivationCode failed.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    ) {
        // This is read once at construction. It is null when the error has no parameters or the
        // parameters carry no error code.
        val errorCode = error.parameters?.errorCode
        // This is null under the same conditions as errorCode, so each of the two can be null
        // independently of the other.
        val errorMessage = error.parameters?.errorMessage
    }

    /**
     * This is separate from SessionNotFound and the SSO session cases. A caller reacting to an
     * expired eID session must match on this subclass specifically.
     */
    class EidVerificationSessionNotFound(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The eID session was not found or has expired",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * This subclass carries the overridable flag so a caller can decide how to continue after the
     * discrepancy.
     */
    class EidVerificationFailed(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "eID verification failed due to discrepancies",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    ) {
        /**
         * This is null when the error has no parameters or no overridable value. Callers must
         * treat null as distinct from an explicit false.
         */
        val overridable = error.parameters?.overridable
    }

    /**
     * This mirrors EidVerificationFailed, including the overridable property, but is a separate
     * type. Code that handles both must name both subclasses.
     */
    class EidAuthenticationFailed(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "eID Authentication failed",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    ) {
        /**
         * This is the same derivation as in EidVerificationFailed: null unless the parameters
         * carry the flag.
         */
        val overridable = error.parameters?.overridable
    }

    class VerifyEgk(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "eGK verification failed.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class DeviceDisabled(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Device has been disabled",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class DeviceNotAuthenticated(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Device not authenticated",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class DeviceNotFound(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Device not found",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class ExistingDeviceBinding(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "User already has got a bound device",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class TwoFactorAuthMissing(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "2-factor authentication (2FA) is missing",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class NoActiveCredentials(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "User has no active credentials for two factor auth",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SessionNotFound(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "No valid session exists.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * Unlike its neighbours, this name ends in Exception. Matching code must use the name as
     * written.
     */
    class IamActionTokenExpiredException(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Action-Token expired",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class LoginTypeNotAllowed(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Invalid login type.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SsoSessionMissing(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "SSO Session not found. SSO-usage needs an initialized SSO Session.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class TokenNotFound(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "No PENDING(_FETCHED) token found for this user",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * The SSO session subclasses from here to SsoSessionExpired all take the same arguments and
     * differ only in their text. They can only be told apart by their type.
     */
    class SsoSessionMissingPublicKey(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The SSO session is missing a public key",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SsoSessionPublicKeyExpirationMismatch(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The public key expiration of the SSO session does not match",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SsoSessionPublicKeyMismatch(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The public key of the SSO session does not match",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SsoSessionPublicKeyExpired(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The public key of the SSO session is expired",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SsoSessionPublicKeyExpirationTooLong(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The public key expiration of the SSO session was too long",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SsoSessionIdMismatchException(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The SSO session ID of the JWE does not match with the server",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class SsoSessionExpired(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "The SSO session is expired",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * This is raised when the token id signed in the JWS differs from the one in the bearer token,
     * according to its text.
     */
    class TokenIdMismatch(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "TokenId in JWS doesn't match the tokenId from the bearerToken",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * This class is open so that VauGiveConsentRequestExpired can narrow it with its own text. It
     * carries an OIDC error response instead of an IamErrorType, so error is always null and the
     * message ends in "/ error: null". With the default text, that gives "Specialist service
     * request failed / error: null".
     */
    open class DelegatedAuthenticationError(
        source: ClientRequestException,
        defaultDisplayMessage: String,
        val oidcError: OidcErrorResponse?,
        message: String = "Specialist service request failed"
    ) : IamClientException(
        error = null,
        message = message,
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * Although nested here, this class extends IamServiceRemoteException directly and is not an
     * IamClientException. A catch block or `when` on IamClientException does not see it. It has no
     * source exception and no error detail, so its instances differ only in the display message.
     */
    class IamDelegatedAuthenticationError(defaultDisplayMessage: String) : IamServiceRemoteException(
        message = "Authentication error during delegated authentication ",
        source = null,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * This subclass and the Forbidden, NotFound and BadRequest subclasses below carry the generic
     * texts for their HTTP-style cases. More specific subclasses above cover the particular
     * causes.
     */
    class Unauthorized(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "No access token, the access token is invalid or the access token has expired.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class Forbidden(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Token issued for wrong client",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class NotFound(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Resource not found",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * The text comes from the server's error detail when present; the fixed text is used only when
     * detail is null. A detail "abc" gives "abc / error: E", while no detail gives "JTI does not
     * match with Signature. / error: E".
     */
    class BadRequest(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = error.detail ?: "JTI does not match with Signature.",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class KeyAttestation(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Key attestation failed",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class JwsInput(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Couldn't read JWS",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class InvalidSignature(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "JWS Signature check failed",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * A single text covers three reasons for rejecting the subject token. The error object holds
     * whatever distinguishes them.
     */
    class InvalidToken(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Subject Token is invalid (not valid, decoding failed or not of type access token)",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    class JsonDeserialization(error: IamErrorType, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = error,
        message = "Credentials in the JWS payload are invalid or couldn't be deserialized",
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )

    /**
     * This subclass inherits oidcError from DelegatedAuthenticationError and only replaces the
     * message. Code catching DelegatedAuthenticationError also receives this case unless it checks
     * for this subclass first.
     */
    class VauGiveConsentRequestExpired(
        source: ClientRequestException,
        defaultDisplayMessage: String,
        oidcError: OidcErrorResponse?
    ) : DelegatedAuthenticationError(
        source = source,
        defaultDisplayMessage = defaultDisplayMessage,
        oidcError = oidcError,
        message = "Specialist Service Request expired"
    )

    /**
     * This subclass is for rejections that carry no usable IamErrorType. The caller supplies the
     * whole text and error is null, so a message "x" becomes "x / error: null".
     */
    class MissingErrorCode(message: String, source: ClientRequestException, defaultDisplayMessage: String) : IamClientException(
        error = null,
        message = message,
        source = source,
        defaultDisplayMessage = defaultDisplayMessage
    )
}
