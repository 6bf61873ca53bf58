package com.teltalio.epa.iam.sdk.exception

/**
 * A request to the IAM failed without an HTTP error response (for example, no connection).
 */
class IamGeneralException(
    cause: Throwable,
    defaultDisplayMessage: String,
) : IamServiceRemoteException(
    message = "Request failed: $cause",
    source = cause as? Exception ?: Exception(cause),
    defaultDisplayMessage = defaultDisplayMessage
)
