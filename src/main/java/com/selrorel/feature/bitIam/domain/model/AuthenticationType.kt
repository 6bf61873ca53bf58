/*
 * Separates biometric authentication, which carries a locked Cipher, from app-code authentication.
 */
package com.selrorel.feature.bitIam.domain.model

import javax.crypto.Cipher

sealed interface AuthenticationType {
    data class Biometry(val lockedCipher: Cipher) : AuthenticationType

    data object AppCode : AuthenticationType
}
