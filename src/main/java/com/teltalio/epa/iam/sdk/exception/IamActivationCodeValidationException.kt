package com.teltalio.epa.iam.sdk.exception

/**
 * The activation code has not the required form; nothing was sent.
 */
class IamActivationCodeValidationException(
    message: String,
) : IamException(message)
