/*
 * Defines the closed set of one-off events the welcome view model sends to its screen. Because the
 * interface is sealed, the compiler can check that a `when` over it covers every case, so a new
 * event forces the screen's handler to change. Data classes carry a payload: an Intent for two
 * navigations, a Cipher for the biometric prompt, and error data for a dialog. Data objects carry
 * nothing and stand for a fixed target or dialog.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome

import android.content.Intent
import com.selrorel.common.ui.interfaces.UiEvent
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import javax.crypto.Cipher

/**
 * One-off events the welcome view model sends to its screen: navigation targets, bottom sheets,
 * dialogs and the biometric prompt.
 */
sealed interface BitIamWelcomeScreenUiEvent : UiEvent {
    /**
     * This event and the next hand the screen a ready Intent. The other navigation events are
     * payload-free objects, so the screen picks their target itself.
     */
    data class NavigateToOneFaLogin(val intent: Intent) : BitIamWelcomeScreenUiEvent
    data class NavigateToIamRegisterTab(val intent: Intent) : BitIamWelcomeScreenUiEvent
    /**
     * Only this event carries a javax.crypto.Cipher, passed from the view model to the screen for
     * the biometric prompt.
     */
    data class ShowBiometricPopUp(val lockedCipher: Cipher) : BitIamWelcomeScreenUiEvent
    /**
     * Uses the same BitIamErrorData as the approval screen, whose error dialog reads its
     * statusCode.
     */
    data class ShowErrorDialog(val error: BitIamErrorData) : BitIamWelcomeScreenUiEvent
    data object ShowCustomerSupportBottomSheet : BitIamWelcomeScreenUiEvent
    data object ShowWelcomeInformationBottomSheet : BitIamWelcomeScreenUiEvent
    data object ShowWelcomeInformationCustomerSupportBottomSheet : BitIamWelcomeScreenUiEvent
    data object ShowRegistrationBottomSheet : BitIamWelcomeScreenUiEvent
    data object ShowDemoModeBottomSheet : BitIamWelcomeScreenUiEvent
    data object ShowDeviceSecurityDialog : BitIamWelcomeScreenUiEvent
    data object ShowLoginWithAnotherUserDialog : BitIamWelcomeScreenUiEvent
    data object ShowNoInternetDialog : BitIamWelcomeScreenUiEvent
    data object MakeCall : BitIamWelcomeScreenUiEvent
    data object NavigateToCommonContactWebPage : BitIamWelcomeScreenUiEvent
    data object NavigateToLegalNotice : BitIamWelcomeScreenUiEvent
    data object NavigateToRegistrationWebPage : BitIamWelcomeScreenUiEvent
    data object NavigateToNewRegistrationWebPage : BitIamWelcomeScreenUiEvent
    data object NavigateToEpaLogin : BitIamWelcomeScreenUiEvent
    data object NavigateToLoginWithAppCode : BitIamWelcomeScreenUiEvent
    data object NavigateToDashboard : BitIamWelcomeScreenUiEvent
    data object NavigateToIdentification : BitIamWelcomeScreenUiEvent
    data object NavigateToAppCodeDefinition : BitIamWelcomeScreenUiEvent
    data object NavigateToAdditionalAppBinding : BitIamWelcomeScreenUiEvent
    data object NavigateToAppLocked : BitIamWelcomeScreenUiEvent
    /**
     * Has no payload, so it identifies neither the old user nor the new one.
     */
    data object LogoutForUserSwitchComplete : BitIamWelcomeScreenUiEvent
}
