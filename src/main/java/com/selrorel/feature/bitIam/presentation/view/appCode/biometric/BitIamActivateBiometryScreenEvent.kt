/*
 * One-shot events the biometry activation view model sends to its screen: go back, open the
 * locked-app screen, open account reset at a URI, or show an error dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.biometric

import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData

sealed interface BitIamActivateBiometryScreenEvent: UiEvent {
    data object NavigateBack: BitIamActivateBiometryScreenEvent
    object NavigateToAppLockedScreen: BitIamActivateBiometryScreenEvent
    data class NavigateToAccountReset(val uri: String): BitIamActivateBiometryScreenEvent
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIamActivateBiometryScreenEvent
}
