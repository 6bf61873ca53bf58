package com.teltalio.epa.iam.sdk.exception

/**
 * The app code does not meet its rules (exactly six digits).
 */
class IamAppCodeDefinitionException(
    message: String,
) : IamException(message)
