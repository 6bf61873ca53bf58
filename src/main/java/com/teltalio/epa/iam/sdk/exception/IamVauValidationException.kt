/*
 * Prefixes the given text with "VAU validation failed: " and passes no cause.
 */
package com.teltalio.epa.iam.sdk.exception

class IamVauValidationException(
    validationErrorMsg: String
) : IamException("VAU validation failed: $validationErrorMsg")
