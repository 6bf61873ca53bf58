/*
 * Backs the profile screen: on creation it starts collecting biometry status and, at the same
 * time, loads the profile, contact method and verification email into one immutable UI state that
 * begins with placeholder models. Clicks reach the on... methods. Most of them only emit a
 * one-shot event on a rendezvous channel. The account-management actions first fetch a URI from
 * the BitIam API, raising their own flag in a separate loading state while they do. Failed loads
 * are only logged, whereas failed URI lookups become a technical-error event, and logout is
 * published on the application event bus.
 */
package com.selrorel.feature.profile.presentation.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.SessionEvent
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.api.BitIamFeatureApi
import com.selrorel.feature.bitIam.api.model.PendingApprovalType
import com.selrorel.feature.profile.domain.model.Address
import com.selrorel.feature.profile.domain.model.Contact
import com.selrorel.feature.profile.domain.model.Identifier
import com.selrorel.feature.profile.domain.model.Name
import com.selrorel.feature.profile.domain.model.Profile
import com.selrorel.feature.profile.domain.usecase.GetContactMethodUseCase
import com.selrorel.feature.profile.domain.usecase.GetProfileUseCase
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetPrivacyPolicyLinkUseCase
import com.selrorel.feature.profile.domain.usecase.termsOfUseConsent.GetTermsOfUseLinkUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * versionName is injected under the "VersionName" qualifier and written into the initial state
 * once; nothing here updates it later.
 */
@HiltViewModel
class ProfileScreenViewModel @Inject constructor(
    @Named("VersionName") private val versionName: String,
    private val getProfileUseCase: GetProfileUseCase,
    private val getContactMethodUseCase: GetContactMethodUseCase,
    private val bitIamFeatureApi: BitIamFeatureApi,
    private val applicationEventBus: ApplicationEventBus,
    private val getTermsOfUseUriUseCase: GetTermsOfUseLinkUseCase,
    private val getPrivacyPolicyLinkUseCase: GetPrivacyPolicyLinkUseCase
) : ViewModel() {

    /**
     * Empty domain models let the screen render before any load finishes; each successful load
     * replaces only its own field through copy, so a placeholder stays in place for any load that
     * fails.
     */
    internal val _uiState = MutableStateFlow(
        ProfileScreenUiState(
            profile = Profile(
                name = Name(),
                address = Address(),
                contact = Contact(),
                identifier = Identifier()
            ),
            appVersion = versionName
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Kept apart from _uiState so toggling a spinner flag does not emit a new profile state; each
     * flag belongs to one action and is reset by that action alone.
     */
    private val _uiLoadingState = MutableStateFlow(ProfileScreenLoadingUiState())
    val uiLoadingState = _uiLoadingState.asStateFlow()

    /**
     * With RENDEZVOUS nothing is buffered: send suspends until a collector takes the event, so
     * while the screen is not collecting the sending coroutine waits (and is cancelled with
     * viewModelScope) instead of the event being dropped.
     */
    internal val _uiEvent =
        Channel<ProfileScreenUiEvent>(capacity = Channel.RENDEZVOUS)
    /**
     * receiveAsFlow hands each event to a single collector, so two simultaneous collectors would
     * split the events between them rather than both seeing every one.
     */
    val uiEvent = _uiEvent.receiveAsFlow()

    init {
        // collect suspends for as long as the flow stays active, so it needs its own coroutine;
        // that coroutine is cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            bitIamFeatureApi.isBiometryActive().collect(BiometryStatusCollector(this@ProfileScreenViewModel))
        }
        // Each load launches its own coroutine, so the three run concurrently and finish in any
        // order; update applies each copy atomically, so a field written by one load is not lost
        // to another.
        getProfile()
        getContactMethod()
        getBitIamEmail()
    }

    /**
     * The initial call uses refresh = false; only reload passes true, and the flag goes to the use
     * case unchanged.
     */
    private fun getProfile(refresh: Boolean = false) {
        viewModelScope.launch {
            when (val result = getProfileUseCase(refresh)) {
                is ResultWrapper.Success -> {
                    val profile = result.value
                    _uiState.update {
                        it.copy(profile = profile)
                    }
                }
                is ResultWrapper.Failure -> {
                    // The state keeps its previous profile (the placeholders on first load) and
                    // the user is not told.
                    Timber.d("Profile data fetch error")
                }
            }
        }
    }

    private fun getContactMethod() {
        viewModelScope.launch {
            when (val result = getContactMethodUseCase()) {
                is ResultWrapper.Success -> {
                    _uiState.update { it.copy(contactMethod = result.value) }
                }
                is ResultWrapper.Failure -> {
                    Timber.d("Contact method data fetch error")
                }
            }
        }
    }

    private fun getBitIamEmail() {
        viewModelScope.launch {
            when (val result = bitIamFeatureApi.getBitIamEmail()) {
                is ResultWrapper.Success -> {
                    val bitIamEmail = result.value
                    _uiState.update {
                        it.copy(verificationEmail = bitIamEmail)
                    }
                }
                is ResultWrapper.Failure -> {
                    // Unlike the other loads this logs at error level with the failure's message;
                    // verificationEmail keeps whatever value it had.
                    Timber.e("getBitIamEmail fetch error: ${result.value.message}")
                }
            }
        }
    }

    /**
     * Refetches the profile with refresh = true plus the contact method, but not the BitIam email,
     * which is reloaded only through reloadBitIamEmail.
     */
    fun reload() {
        getProfile(true)
        getContactMethod()
    }

    fun reloadBitIamEmail() {
        getBitIamEmail()
    }

    /**
     * Reads the state snapshot at click time, so before the profile loads, or when it has no
     * health insurance number, the event carries an empty string.
     */
    fun onCopyKvnrClick() {
        viewModelScope.launch {
            _uiEvent.send(
                ProfileScreenUiEvent.CopyKvnrToClipboard(
                    kvnr = uiState.value.profile.identifier.healthInsuranceNumber ?: ""
                )
            )
        }
    }

    fun onNewInsuranceCardOrderClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToNewInsuranceCardOrder)
        }
    }

    fun onLogoutClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.ShowLogoutDialog)
        }
    }

    /**
     * The logout flag is true only while sendEvent runs; this ViewModel does not end the session
     * itself, it only publishes SessionEvent.Logout.
     */
    fun onLogoutConfirmClick() {
        viewModelScope.launch {
            _uiLoadingState.update {
                it.copy(logout = true)
            }
            applicationEventBus.sendEvent(SessionEvent.Logout)
            _uiLoadingState.update {
                it.copy(logout = false)
            }
        }
    }

    fun onChangeLastNameClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToChangeLastName)
        }
    }

    fun onChangeAddressClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToChangeAddress)
        }
    }

    fun onChangeContactDataClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToChangeContactData)
        }
    }

    fun onChangeBankAccountClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToChangeBankAccount)
        }
    }

    fun onManageMailDeliveryClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToManageMailDelivery)
        }
    }

    fun onChangePhonePasswordClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToChangePhonePassword)
        }
    }

    fun onContactClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToContact)
        }
    }

    fun onFeedbackClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToFeedback)
        }
    }

    /**
     * The link is fetched on every click rather than cached, and the event carries it to the
     * screen.
     */
    fun onDataPrivacyClick() {
        viewModelScope.launch {
            val link = getPrivacyPolicyLinkUseCase()
            _uiEvent.send(ProfileScreenUiEvent.NavigateToDataPrivacy(link))
        }
    }

    fun onTermsOfUseClick() {
        viewModelScope.launch {
            val uri = getTermsOfUseUriUseCase()
            _uiEvent.send(ProfileScreenUiEvent.NavigateToTermsOfUse(uri))
        }
    }

    fun onLegalNoticeClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToLegalNotice)
        }
    }

    fun onLicensesClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToLicenses)
        }
    }

    fun onUsageStatisticsClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToUsageStatistics)
        }
    }

    fun onChangeAppCodeClick() {
        viewModelScope.launch {
            _uiEvent.send(ProfileScreenUiEvent.NavigateToChangeAppCode)
        }
    }

    /**
     * The flag is raised before the suspending URI call and cleared only after send returns.
     * Because a rendezvous send waits for the screen to receive, the spinner stays up until the UI
     * takes the event. Success opens a custom tab with the URI and failure shows the
     * technical-error dialog; the next three methods follow the same order with their own flags.
     */
    fun onChangePasswordClick() {
        viewModelScope.launch {
            _uiLoadingState.update { it.copy(changePassword = true) }
            when (val uri = bitIamFeatureApi.getChangePasswordUri()) {
                is ResultWrapper.Success -> {
                    _uiEvent.send(
                        ProfileScreenUiEvent.OpenCustomTabWithUri(
                            uri = uri.value
                        )
                    )
                }
                is ResultWrapper.Failure -> {
                    _uiEvent.send(ProfileScreenUiEvent.ShowTechnicalErrorDialog)
                }
            }
            _uiLoadingState.update { it.copy(changePassword = false) }
        }
    }

    /**
     * Differs from the other custom-tab actions only by marking the event with isEmailChange =
     * true.
     */
    fun onChangeVerificationEmailClick() {
        viewModelScope.launch {
            _uiLoadingState.update { it.copy(changeVerificationEmail = true) }
            when (val uri = bitIamFeatureApi.getChangeEmailUri()) {
                is ResultWrapper.Success -> {
                    val params = ProfileScreenUiEvent.OpenCustomTabWithUri(
                        uri = uri.value,
                        isEmailChange = true
                    )
                    _uiEvent.send(params)

                }
                is ResultWrapper.Failure -> {
                    _uiEvent.send(ProfileScreenUiEvent.ShowTechnicalErrorDialog)
                }
            }
            _uiLoadingState.update { it.copy(changeVerificationEmail = false) }
        }
    }

    /**
     * The deleteAccount flag covers both the URI lookup and the wait for the screen to take the
     * resulting event.
     */
    fun onDeleteAccountClick() {
        viewModelScope.launch {
            _uiLoadingState.update { it.copy(deleteAccount = true) }
            when (val uri = bitIamFeatureApi.getDeleteAccountUri()) {
                is ResultWrapper.Success -> {
                    _uiEvent.send(
                        ProfileScreenUiEvent.OpenCustomTabWithUri(
                            uri = uri.value
                        )
                    )
                }
                is ResultWrapper.Failure -> {
                    _uiEvent.send(ProfileScreenUiEvent.ShowTechnicalErrorDialog)
                }
            }
            _uiLoadingState.update { it.copy(deleteAccount = false) }
        }
    }

    fun onManageDevicesClick() {
        viewModelScope.launch {
            _uiLoadingState.update { it.copy(manageDevices = true) }
            when (val uri = bitIamFeatureApi.getManageDevicesUri()) {
                is ResultWrapper.Success -> {
                    _uiEvent.send(
                        ProfileScreenUiEvent.OpenCustomTabWithUri(
                            uri = uri.value
                        )
                    )
                }
                is ResultWrapper.Failure -> {
                    _uiEvent.send(ProfileScreenUiEvent.ShowTechnicalErrorDialog)
                }
            }
            _uiLoadingState.update { it.copy(manageDevices = false) }
        }
    }

    /**
     * Uses the approveAdditionalDevice flag; a failed lookup gives the same technical-error dialog
     * as the other URI actions.
     */
    fun onApproveAdditionalDeviceClick() {
        viewModelScope.launch {
            _uiLoadingState.update { it.copy(approveAdditionalDevice = true) }
            when (val uri = bitIamFeatureApi.getApproveAdditionalDeviceUri()) {
                is ResultWrapper.Success -> {
                    _uiEvent.send(
                        ProfileScreenUiEvent.OpenCustomTabWithUri(
                            uri = uri.value
                        )
                    )
                }
                is ResultWrapper.Failure -> {
                    _uiEvent.send(ProfileScreenUiEvent.ShowTechnicalErrorDialog)
                }
            }
            _uiLoadingState.update { it.copy(approveAdditionalDevice = false) }
        }
    }

    /**
     * Branches on a PendingApprovalType rather than a ResultWrapper: EXTERNAL_APPROVAL navigates
     * to the approval screen, NONE shows a snackbar and ERROR shows the technical-error dialog.
     * externalApproval stays true until that event has been received.
     */
    fun onApproveExternalStepUpClick() {
        viewModelScope.launch {
            _uiLoadingState.update { it.copy(externalApproval = true) }
            when (bitIamFeatureApi.checkForPendingLoginApprovals()) {
                PendingApprovalType.EXTERNAL_APPROVAL -> {
                    _uiEvent.send(ProfileScreenUiEvent.NavigateToApproveExternalStepUp)
                }
                PendingApprovalType.NONE -> {
                    _uiEvent.send(ProfileScreenUiEvent.ShowNoPendingApprovalsSnackbar)
                }
                PendingApprovalType.ERROR -> {
                    _uiEvent.send(ProfileScreenUiEvent.ShowTechnicalErrorDialog)
                }
            }
            _uiLoadingState.update { it.copy(externalApproval = false) }
        }
    }

    /**
     * isChecked is the value the toggle is asking for, and no state changes here: true navigates
     * to activation, false asks for confirmation. Biometry is actually removed only in
     * onDeactivateBiometryClick.
     */
    fun onBiometryToggle(isChecked: Boolean) {
        viewModelScope.launch {
            if (isChecked) {
                _uiEvent.send(ProfileScreenUiEvent.NavigateToActivateBiometry)
            } else {
                _uiEvent.send(ProfileScreenUiEvent.ShowBiometryDeactivationDialog)
            }
        }
    }

    /**
     * Success is only logged, with no event or state change from this method; only a failure
     * reaches the screen, as the technical-error dialog.
     */
    fun onDeactivateBiometryClick() {
        viewModelScope.launch {
            when (bitIamFeatureApi.removeBiometry()) {
                is ResultWrapper.Success -> Timber.d("Biometry successfully removed")
                is ResultWrapper.Failure -> _uiEvent.send(ProfileScreenUiEvent.ShowTechnicalErrorDialog)
            }
        }
    }

}
