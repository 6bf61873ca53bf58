/*
 * Closed set of one-off screen events: three parameterless navigation targets and an error dialog
 * carrying error data.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIamBiometricSetupEvent {
    data object NavigateToIdentification : BitIamBiometricSetupEvent

    data object NavigateToDashBoard : BitIamBiometricSetupEvent

    data object NavigateToBiometricEnroll : BitIamBiometricSetupEvent

    /**
     * The only variant that carries data, so it is a data class.
     */
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIamBiometricSetupEvent
}
