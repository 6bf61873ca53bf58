package com.selrorel.feature.profile.presentation.view

/**
 * UI events emitted for the profile screen.
 */
sealed interface ProfileScreenUiEvent {
    /** Navigate to the legal notice. */
    data object NavigateToLegalNotice : ProfileScreenUiEvent

    /** Shows the logout dialog. */
    data object ShowLogoutDialog : ProfileScreenUiEvent

    /** Navigates to the approval of an external step-up. */
    data object NavigateToApproveExternalStepUp : ProfileScreenUiEvent

    /** Navigates to the mail delivery management. */
    data object NavigateToManageMailDelivery : ProfileScreenUiEvent

    /** Shows a snackbar telling that there are no pending approvals. */
    data object ShowNoPendingApprovalsSnackbar : ProfileScreenUiEvent

    /** Copies the given KVNR to the clipboard. */
    data class CopyKvnrToClipboard(val kvnr: String) : ProfileScreenUiEvent

    /** Opens a custom tab with the given URI. */
    data class OpenCustomTabWithUri(val uri: String, val isEmailChange: Boolean = false) : ProfileScreenUiEvent

    /** Navigates to the feedback. */
    data object NavigateToFeedback : ProfileScreenUiEvent

    /** Navigates to the contact screen. */
    data object NavigateToContact : ProfileScreenUiEvent

    /** Navigates to the terms of use at the given URI. */
    data class NavigateToTermsOfUse(val uri: String) : ProfileScreenUiEvent

    /** Navigate to the screens for changing profile data. */
    data object NavigateToChangeLastName : ProfileScreenUiEvent
    /**
     * Like the other change targets below, this carries no payload, so a receiver can only pick
     * the destination, not prefill it. Compare NavigateToTermsOfUse, which carries its URI.
     */
    data object NavigateToChangeAddress : ProfileScreenUiEvent
    data object NavigateToChangeBankAccount : ProfileScreenUiEvent
    data object NavigateToChangeContactData : ProfileScreenUiEvent
    /**
     * As data objects, every emission of these is the same instance. Two emissions in a row are
     * equal and cannot be told apart by value, so a receiver that drops equal successive values
     * would drop the repeat.
     */
    data object NavigateToChangeAppCode : ProfileScreenUiEvent
    data object NavigateToChangePhonePassword : ProfileScreenUiEvent

    /** Shows the dialog for deactivating biometry. */
    data object ShowBiometryDeactivationDialog : ProfileScreenUiEvent

    /** Navigates to the activation of biometry. */
    data object NavigateToActivateBiometry : ProfileScreenUiEvent

    /** Navigates to the welcome screen. */
    data object NavigateToWelcomeScreen : ProfileScreenUiEvent

    /** Navigates to the usage statistics. */
    data object NavigateToUsageStatistics : ProfileScreenUiEvent

    /** Shows the technical error dialog. */
    data object ShowTechnicalErrorDialog : ProfileScreenUiEvent

    /** Navigates to the licenses. */
    data object NavigateToLicenses : ProfileScreenUiEvent

    /** Navigates to the data privacy policy at the given URI. */
    data class NavigateToDataPrivacy(val uri: String) : ProfileScreenUiEvent

    /** Navigates to ordering a new insurance card. */
    data object NavigateToNewInsuranceCardOrder : ProfileScreenUiEvent
}
