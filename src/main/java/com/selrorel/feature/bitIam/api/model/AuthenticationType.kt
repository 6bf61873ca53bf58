/*
 * Sealed choice of sign-in method: biometry carries the Cipher to use, while app code carries no
 * data.
 */
package com.selrorel.feature.bitIam.api.model

import javax.crypto.Cipher

sealed interface AuthenticationType {
    data class Biometry(val cipher: Cipher) : AuthenticationType
    data object AppCode : AuthenticationType
}
