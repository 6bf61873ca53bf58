/*
 * One-shot session UI event carrying a cipher for biometric authentication.
 */
package com.selrorel.session

import javax.crypto.Cipher

sealed interface SessionUiEvent {
    data class ShowBiometricPopUp(val lockedCipher: Cipher) : SessionUiEvent
}
