/*
 * Lists the login steps as a sealed interface, so an exhaustive when must handle each one.
 */
package com.selrorel.feature.bitIam.domain.model

import javax.crypto.Cipher

/**
 * The possible steps of the login process.
 */
sealed interface LoginStep {
    data object OneFaLogin : LoginStep
    data object TwoFaAppCode : LoginStep
    /**
     * The only step that carries data: a Cipher for the biometric second factor.
     */
    data class TwoFaBiometry(val cipher: Cipher) : LoginStep
    data object Identification : LoginStep
    data object SecureDevice : LoginStep
    data object InitialAppBinding : LoginStep
    data object AdditionalAppBinding : LoginStep
}
