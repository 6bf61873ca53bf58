/*
 * Sealed base for remote service exceptions that carry a default display message.
 */
package com.teltalio.epa.iam.sdk.exception

import androidx.annotation.Keep

sealed class IamServiceRemoteException(
    message: String,
    source: Exception? = null,
    @field:Keep val defaultDisplayMessage: String
) : IamException(message, source)
