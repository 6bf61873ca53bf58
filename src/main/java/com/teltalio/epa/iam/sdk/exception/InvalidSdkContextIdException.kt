package com.teltalio.epa.iam.sdk.exception

import androidx.annotation.Keep

/**
 * This exception is thrown when the SDK context ID is invalid
 */
@Keep
class InvalidSdkContextIdException(message: String) : IamException(message)
