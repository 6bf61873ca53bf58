/*
 * Gives the next two-factor step: define an app code, authenticate with an optional Cipher, or
 * bind the app.
 */
package com.selrorel.feature.bitIam.domain.model

import javax.crypto.Cipher

sealed interface Iam2FaStatus {
    data object ReadyForAppCodeDefinition : Iam2FaStatus

    data class ReadyForAuthentication(val lockedCipher: Cipher?) : Iam2FaStatus

    data class ReadyForAppBinding(val isInitialBinding: Boolean) : Iam2FaStatus
}
