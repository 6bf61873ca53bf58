package com.teltalio.epa.iam.sdk.exception

/**
 * The device has no app binding (no binding key id is stored).
 */
class IamDeviceUnboundException(
    message: String,
) : IamException(message)
