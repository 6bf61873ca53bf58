/*
 * Wraps an invalid signature-or-app-code client error as a remote service exception with the fixed
 * message "Authentication failed".
 */
package com.teltalio.epa.iam.sdk.exception

import androidx.annotation.Keep

class IamWrongAppCodeException(
    source: IamClientException.SignatureOrAppCodeInvalid,
    defaultDisplayMessage: String
) : IamServiceRemoteException(
    message = "Authentication failed",
    source = source,
    defaultDisplayMessage = defaultDisplayMessage
) {

    /**
     * Falls back to -1 when the error, its parameters or the remaining attempts count is null.
     */
    @Keep
    val remainingAttempts = source.error?.parameters?.remainingStepUpAttempts ?: -1
}
