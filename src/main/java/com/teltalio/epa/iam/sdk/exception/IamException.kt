package com.teltalio.epa.iam.sdk.exception

/**
 * Root of every exception the SDK throws on purpose.
 */
open class IamException(
    message: String,
    cause: Throwable? = null,
) : Exception(message, cause) {

    /**
     * The SDK was asked to do something its configuration forbids.
     */
    sealed class IllegalStateError(
        message: String,
        cause: Throwable? = null,
    ) : IamException(message, cause) {

        /** A request that must go over TLS was about to be sent to a plain http address. */
        class TlsEnforcementFailure(
            message: String,
            cause: Throwable? = null,
        ) : IllegalStateError(message, cause)
    }
}
