/*
 * Converts a failed IAM request with a 4xx response into a typed IamClientException. The response
 * body is parsed as an IamErrorType, and its type code is looked up in a fixed table of
 * constructors. When the code is missing or not listed, the HTTP status picks a generic subclass
 * instead. Each resulting exception receives the parsed error, the original ktor exception and the
 * caller's display message.
 */
package com.teltalio.epa.iam.sdk.exception

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.Json

/**
 * The parser is lenient: fields of the error body that IamErrorType does not declare are skipped
 * instead of failing the decode.
 */
private val errorJson = Json { ignoreUnknownKeys = true }

/**
 * Error codes of the IAM (the type of the error body) and the exception each one becomes.
 */
private val clientExceptionsByCode: Map<String, (IamErrorType, ClientRequestException, String) -> IamClientException> = mapOf(
    "MISSING_REQUEST_PARAMETER" to IamClientException::MissingRequestParameter,
    "ACR_VALUE_UNKNOWN" to IamClientException::AcrValueUnknown,
    "TOKEN_EXCHANGE_FORBIDDEN" to IamClientException::TokenExchangeForbidden,
    "TOKEN_EXCHANGE_BAD_REQUEST" to IamClientException::TokenExchangeBadRequest,
    "USER_SECURE_IDENTIFIED" to IamClientException::UserSecureIdentified,
    "SIGNATURE_OR_APP_CODE_INVALID" to IamClientException::SignatureOrAppCodeInvalid,
    "EID_VERIFICATION_NOT_ALLOWED" to IamClientException::EidVerificationNotAllowed,
    "EID_BAD_REQUEST" to IamClientException::EidBadRequest,
    "ACTIVATION_CODE_INVALID" to IamClientException::ActivationCodeInvalid,
    "EID_VERIFICATION_SESSION_NOT_FOUND" to IamClientException::EidVerificationSessionNotFound,
    "EID_VERIFICATION_FAILED" to IamClientException::EidVerificationFailed,
    "EID_AUTHENTICATION_FAILED" to IamClientException::EidAuthenticationFailed,
    "VERIFY_EGK" to IamClientException::VerifyEgk,
    "DEVICE_DISABLED" to IamClientException::DeviceDisabled,
    "DEVICE_NOT_AUTHENTICATED" to IamClientException::DeviceNotAuthenticated,
    "DEVICE_NOT_FOUND" to IamClientException::DeviceNotFound,
    "EXISTING_DEVICE_BINDING" to IamClientException::ExistingDeviceBinding,
    "TWO_FACTOR_AUTH_MISSING" to IamClientException::TwoFactorAuthMissing,
    "NO_ACTIVE_CREDENTIALS" to IamClientException::NoActiveCredentials,
    "SESSION_NOT_FOUND" to IamClientException::SessionNotFound,
    "ACTION_TOKEN_EXPIRED" to IamClientException::IamActionTokenExpiredException,
    "LOGIN_TYPE_NOT_ALLOWED" to IamClientException::LoginTypeNotAllowed,
    "SSO_SESSION_MISSING" to IamClientException::SsoSessionMissing,
    "TOKEN_NOT_FOUND" to IamClientException::TokenNotFound,
    "SSO_SESSION_MISSING_PUBLIC_KEY" to IamClientException::SsoSessionMissingPublicKey,
    "SSO_SESSION_PUBLIC_KEY_EXPIRATION_MISMATCH" to IamClientException::SsoSessionPublicKeyExpirationMismatch,
    "SSO_SESSION_PUBLIC_KEY_MISMATCH" to IamClientException::SsoSessionPublicKeyMismatch,
    "SSO_SESSION_PUBLIC_KEY_EXPIRED" to IamClientException::SsoSessionPublicKeyExpired,
    "SSO_SESSION_PUBLIC_KEY_EXPIRATION_TOO_LONG" to IamClientException::SsoSessionPublicKeyExpirationTooLong,
    "SSO_SESSION_ID_MISMATCH" to IamClientException::SsoSessionIdMismatchException,
    "SSO_SESSION_EXPIRED" to IamClientException::SsoSessionExpired,
    "TOKEN_ID_MISMATCH" to IamClientException::TokenIdMismatch,
    "KEY_ATTESTATION" to IamClientException::KeyAttestation,
    "JWS_INPUT" to IamClientException::JwsInput,
    "INVALID_SIGNATURE" to IamClientException::InvalidSignature,
    "INVALID_TOKEN" to IamClientException::InvalidToken,
    "JSON_DESERIALIZATION" to IamClientException::JsonDeserialization,
)

/**
 * Turns a 4xx answer of the IAM into the matching [IamClientException]: by the error code in
 * its body, else by the HTTP status (400, 401, 403, 404); any other answer gives UnknownErrorCode.
 */
suspend fun toIamClientException(
    e: ClientRequestException,
    defaultDisplayMessage: String,
): IamClientException {
    // The status comes from the response itself, not from the body, so the fallback below works
    // even when the body has no status field or a different one.
    val status = e.response.status
    // Any failure to read or decode the body, such as an empty or non-JSON body, falls back to an
    // error that holds only the numeric status, e.g. 404, with a null type.
    val error = runCatching { errorJson.decodeFromString<IamErrorType>(e.response.bodyAsText()) }
        .getOrNull()
        ?: IamErrorType(status = status.value)

    // A known type code wins over the HTTP status. For example, a 401 whose body says
    // DEVICE_DISABLED becomes DeviceDisabled, not Unauthorized, and the function returns early. An
    // unknown or null type falls through to the status check.
    error.type?.let { clientExceptionsByCode[it] }?.let { return it(error, e, defaultDisplayMessage) }

    // Status fallback: a 403 with type TOKEN_EXCHANGE_FORBIDDEN never reaches this point, but a
    // 403 with an unlisted type becomes Forbidden. Statuses such as 409 or 429 end in
    // UnknownErrorCode.
    return when (status) {
        HttpStatusCode.BadRequest -> IamClientException.BadRequest(error, e, defaultDisplayMessage)
        HttpStatusCode.Unauthorized -> IamClientException.Unauthorized(error, e, defaultDisplayMessage)
        HttpStatusCode.Forbidden -> IamClientException.Forbidden(error, e, defaultDisplayMessage)
        HttpStatusCode.NotFound -> IamClientException.NotFound(error, e, defaultDisplayMessage)
        else -> IamClientException.UnknownErrorCode(error, e, defaultDisplayMessage)
    }
}
