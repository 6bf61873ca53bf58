package com.teltalio.epa.iam.sdk.exception

/**
 * A string could not be read as hexadecimal bytes.
 */
class HexConversionException(
    message: String,
    cause: Throwable? = null,
) : IamException(message, cause)
