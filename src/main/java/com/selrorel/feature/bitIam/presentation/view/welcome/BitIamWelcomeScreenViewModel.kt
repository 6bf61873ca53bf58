/*
 * Drives the welcome screen of the login and registration flow. It asks a use case which login
 * step the device must take next and turns each step into a one-shot UI event. Screen state
 * (loading flags, login-or-registration flow type, first name, website URL) lives in a StateFlow,
 * while navigation, dialogs and bottom sheets go out through a Channel that the screen collects.
 * The biometric prompt and the 1FA custom tab report back through onBiometricPromptSuccess/Error
 * and onOneFaSuccess/Error, and a successful 1FA response re-runs the login-step check. Every
 * error that is not handled specially ends in handleBitIamErrorOverDialog, which emits
 * ShowErrorDialog.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome

import android.content.Intent
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.selrorel.common.core.config.AppConfig
import com.selrorel.common.core.event.ApplicationEventBus
import com.selrorel.common.core.event.SessionEvent
import com.selrorel.common.core.util.networkConnectivity.NetworkConnectivityService
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.util.ViewModelUtils
import com.selrorel.feature.bitIam.data.repository.BitIamIntentRepository
import com.selrorel.feature.bitIam.domain.model.LoginStep
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.usecases.Has1FaSessionUseCase
import com.selrorel.feature.bitIam.domain.usecases.loginFlow.GetLoginStepUseCase
import com.selrorel.feature.bitIam.domain.usecases.loginFlow.IsDeviceSecureUseCase
import com.selrorel.feature.bitIam.domain.usecases.profile.UpdateFirstNameInDatastoreFromProfileUseCase
import com.selrorel.feature.bitIam.domain.usecases.twoFaLogin.LoginWithBiometryUseCase
import com.selrorel.feature.bitIam.domain.usecases.userswitch.LogoutForUserSwitchUseCase
import com.selrorel.feature.bitIam.domain.usecases.userswitch.ObserveActualUserFirstNameUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements BitIamErrorHandlingUI so that the shared error type can be turned into this screen's
 * dialog event through the extension override at the bottom.
 */
@HiltViewModel
class BitIamWelcomeScreenViewModel @Inject constructor(
    private val getLoginStepUseCase: GetLoginStepUseCase,
    internal val loginWithBiometryUseCase: LoginWithBiometryUseCase,
    private val has1FaSessionUseCase: Has1FaSessionUseCase,
    private val bitIamIntentRepository: BitIamIntentRepository,
    private val logoutForUserSwitchUseCase: LogoutForUserSwitchUseCase,
    private val observeActualUserFirstNameUseCase: ObserveActualUserFirstNameUseCase,
    private val applicationEventBus: ApplicationEventBus,
    private val networkConnectivityService: NetworkConnectivityService,
    private val updateFirstNameInDatastoreFromProfileUseCase: UpdateFirstNameInDatastoreFromProfileUseCase,
    private val isDeviceSecureUseCase: IsDeviceSecureUseCase,
    appConfig: AppConfig,
    savedStateHandle: SavedStateHandle
) : ViewModel(), BitIamErrorHandlingUI {
    /**
     * Read from the typed navigation route. It only seeds flowType until the asynchronous session
     * check in init replaces it. For example, has1FAToken = true starts the screen in LOGIN.
     */
    private val hasInitialOneFaToken: Boolean =
        savedStateHandle.toRoute<NavigationBitIam.BitIamWelcomeScreen>().has1FAToken
    /**
     * The initial state has both loading flags false. Fields not set here, such as firstName and
     * isRegisterLoading, keep whatever defaults BitIamWelcomeScreenUiState declares.
     */
    internal val _uiState = MutableStateFlow(
        BitIamWelcomeScreenUiState(
            isLoading = false,
            isOneFaLoading = false,
            flowType = if (hasInitialOneFaToken) BitIamFlowType.LOGIN else BitIamFlowType.REGISTRATION,
            baseWebsiteUrl = appConfig.baseWebsiteUrl
        )
    )
    val uiState: StateFlow<BitIamWelcomeScreenUiState> = _uiState.asStateFlow()

    /**
     * A Channel created without a capacity is a rendezvous channel, so every send suspends until
     * the screen receives the event. receiveAsFlow hands each event to exactly one collector,
     * once.
     */
    internal val _uiEvent = Channel<BitIamWelcomeScreenUiEvent>()
    val uiEvent = _uiEvent.receiveAsFlow()

    init {
        // On success, the stored 1FA session overrides the route-derived flowType, and the
        // coroutine then stays in collect for as long as the first-name flow emits. On failure,
        // the route value stands and no name is collected.
        viewModelScope.launch {
            when (val sessionResult = has1FaSessionUseCase()) {
                is ResultWrapper.Success -> {
                    val has1FaToken = sessionResult.value
                    Timber.d("Has 1FA Session: $has1FaToken")
                    _uiState.update {
                        it.copy(
                            flowType = if (has1FaToken) BitIamFlowType.LOGIN else BitIamFlowType.REGISTRATION
                        )
                    }
                    // Name aktualisieren
                    observeActualUserFirstNameUseCase()
                        .collect { firstName ->
                            _uiState.update { state ->
                                state.copy(firstName = firstName ?: "")
                            }
                        }
                }

                is ResultWrapper.Failure -> Unit
            }
        }
    }

    fun onLoginClick() {
        getLoginStep()
    }

    /**
     * Shared by login, ePA login and the post-1FA re-check. Each path clears both loading flags
     * before it ends. Because sends are rendezvous, isLoading stays true until the screen has
     * taken the event.
     */
    private fun getLoginStep() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // 0. Wenn keine INternetverbindung, dann Dialog anzeigen
            if (handleNoInternetAccess()) {
                // isOneFaLoading is also cleared here because onOneFaSuccess sets it before it
                // reaches this path.
                _uiState.update { it.copy(isLoading = false, isOneFaLoading = false) }
                return@launch
            }

            // 1. ... bestimmen welchen Schritt der Client ausführen soll
            when (val loginStepResult = getLoginStepUseCase()) {
                is ResultWrapper.Failure -> {
                    // Matching is by numeric status code. A disabled device goes to the lock
                    // screen instead of a generic error dialog.
                    if (loginStepResult.value.bitIamErrorData.statusCode == BitIamErrorStatusCode.IAM_DEVICE_DISABLED.statusCode) {
                        // Gerät gesperrt: zum Sperrscreen navigieren
                        _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToAppLocked)
                    } else {
                        loginStepResult.value.bitIamErrorData.handleBitIamErrorOverDialog()
                    }
                    // Reached after the event or dialog has been delivered, so the spinner covers
                    // the whole wait.
                    _uiState.update { it.copy(isLoading = false) }
                    _uiState.update { it.copy(isOneFaLoading = false) }
                    return@launch
                }

                is ResultWrapper.Success -> {
                    /** Hier wird evaluiert, wo man hin genavigiert oder welche Logik ausgeführt werden soll */
                    val loginStep = loginStepResult.value
                    // Each step maps to one event. Only OneFaLogin needs a further repository
                    // call, and that call can end in an error dialog instead of navigation.
                    when (loginStep) {
                        is LoginStep.AdditionalAppBinding -> {
                            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToAdditionalAppBinding)
                        }

                        is LoginStep.InitialAppBinding -> {
                            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToAppCodeDefinition)
                        }

                        is LoginStep.Identification -> {
                            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToIdentification)
                        }

                        is LoginStep.TwoFaAppCode -> {
                            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToLoginWithAppCode)
                        }

                        is LoginStep.TwoFaBiometry -> {
                            // The cipher from the step is handed to the screen for the prompt's
                            // CryptoObject. The authenticated result comes back through
                            // onBiometricPromptSuccess.
                            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowBiometricPopUp(loginStep.cipher))
                        }

                        is LoginStep.OneFaLogin -> {
                            // Called without the register flag, unlike navigateToIamRegisterTab,
                            // which passes isRegister = true for the registration tab.
                            val bearerTokenRequestResult =
                                bitIamIntentRepository.getAuthIntent()
                            when (bearerTokenRequestResult) {
                                is ResultWrapper.Failure -> {
                                    bearerTokenRequestResult.value.bitIamErrorData.handleBitIamErrorOverDialog()
                                }

                                is ResultWrapper.Success -> {
                                    // The screen launches this intent, and its outcome returns
                                    // through onOneFaSuccess or onOneFaError.
                                    _uiEvent.send(
                                        BitIamWelcomeScreenUiEvent.NavigateToOneFaLogin(
                                            bearerTokenRequestResult.value
                                        )
                                    )
                                }
                            }
                        }

                        is LoginStep.SecureDevice -> {
                            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowDeviceSecurityDialog)
                        }
                    }

                    _uiState.update { it.copy(isLoading = false) }
                    _uiState.update { it.copy(isOneFaLoading = false) }
                }
            }
        }
    }

    /** Falls keine Internetverbindung, dann Dialog anzeigen */
    private suspend fun handleNoInternetAccess(): Boolean =
        if (networkConnectivityService.hasInternetAccess()) {
            false
        } else {
            // Suspends until the dialog event is received. The true result tells the caller to
            // reset its own loading flag and stop.
            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowNoInternetDialog)
            true
        }

    /**
     * Wraps the suspend overload in viewModelScope and passes that scope on, because the
     * wrong-app-code branch sends through ViewModelUtils on an explicit scope.
     */
    fun onBiometricPromptSuccess(result: BiometricPrompt.AuthenticationResult) {
        viewModelScope.launch {
            onBiometricPromptSuccess(this, result)
        }
    }

    internal suspend fun onBiometricPromptSuccess(
        scope: CoroutineScope,
        result: BiometricPrompt.AuthenticationResult
    ) {
        // BiometricPrompt gives a null cryptoObject when the prompt was started without one.
        // Without a cipher the biometric login cannot run, so the user falls back to the app-code
        // screen.
        val cipher = result.cryptoObject?.cipher

        if (cipher == null) {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToLoginWithAppCode)
            return
        }

        // The Boolean success value picks the route. True leads to identification; false refreshes
        // the stored first name and then opens the dashboard.
        when (val loginWithBiometry = loginWithBiometryUseCase(cipher)) {
            is ResultWrapper.Failure -> {
                val error = loginWithBiometry.value

                Timber.d("BitIam Debugging: Login with Biometry error $error")

                // A wrong-app-code status sends the user to app-code entry, and the return skips
                // the generic error dialog below.
                if (error.bitIamErrorData.statusCode == BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION.statusCode) {
                    with(ViewModelUtils) {
                        scope.sendUiEvent(_uiEvent, BitIamWelcomeScreenUiEvent.NavigateToLoginWithAppCode)
                    }
                    return@onBiometricPromptSuccess
                }

                // Any other failure status is shown as an error dialog.
                error.bitIamErrorData.handleBitIamErrorOverDialog()
            }

            is ResultWrapper.Success -> {
                if (loginWithBiometry.value) {
                    _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToIdentification)
                    Timber.d("BitIam Debugging: Login with Biometry successful")
                } else {
                    // Runs before the dashboard event. Its result is only logged, so a failed
                    // profile read never blocks navigation.
                    updateUserFirstName()
                    _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToDashboard)
                    Timber.d("BitIam Debugging: Login with Biometry successful")
                }
            }
        }
    }

    /**
     * Every prompt error code, including a user cancel, leads to the app-code screen. The code and
     * message are only logged.
     */
    fun onBiometricPromptError(code: Int, msg: String) {
        Timber.d("BitIam Debugging: biometric prompt error $code - $msg")

        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToLoginWithAppCode)
        }
    }

    /**
     * BiometricPrompt reports a single unrecognised attempt here while keeping the prompt open, so
     * nothing beyond logging happens.
     */
    fun onBiometricPromptFailed() {
        Timber.d("BitIam Debugging: biometric prompt failed")
    }

    /**
     * Sets isOneFaLoading while the response intent is evaluated. On success, getLoginStep starts
     * its own coroutine and clears the flag when it finishes; on failure the flag is cleared here
     * after the dialog.
     */
    fun onOneFaSuccess(successIntent: Intent) {
        viewModelScope.launch {
            _uiState.update { it.copy(isOneFaLoading = true) }
            when (val authenticationResult = bitIamIntentRepository.handleUserAuthenticationResponse(successIntent)) {
                is ResultWrapper.Success -> {
                    // 1. Prüfe den Login-Schritt erneut
                    getLoginStep()
                }

                is ResultWrapper.Failure -> {
                    authenticationResult.value.bitIamErrorData.handleBitIamErrorOverDialog()
                    _uiState.update { it.copy(isOneFaLoading = false) }
                }
            }
        }
    }

    /**
     * A closed tab and an error are both only logged, and no state is reset.
     */
    fun onOneFaError() {
        Timber.d("Error or close on 1FA custom tab")
    }

    /**
     * This handler and the similar ones below launch a coroutine only because Channel.send
     * suspends. Each one forwards a single fixed event.
     */
    fun onPhoneClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowCustomerSupportBottomSheet)
        }
    }

    fun onInformationButtonClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowWelcomeInformationBottomSheet)
        }
    }

    fun onInformationCustomerSupportButtonClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowWelcomeInformationCustomerSupportBottomSheet)
        }
    }

    fun onLoginWithAnotherUserClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowLoginWithAnotherUserDialog)
        }
    }

    fun onServiceHotlineClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.MakeCall)
        }
    }

    fun onContactFormClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToCommonContactWebPage)
        }
    }

    fun onRegistrationClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToRegistrationWebPage)
        }
    }

    fun onLegalNoticeClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToLegalNotice)
        }
    }

    /**
     * Registration is offered only on a secured device. Otherwise the same security dialog as
     * LoginStep.SecureDevice is shown.
     */
    fun onNewRegistrationClick() {
        viewModelScope.launch {
            if (isDeviceSecureUseCase()) {
                navigateToIamRegisterTab()
            } else {
                _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowDeviceSecurityDialog)
            }
        }
    }

    /**
     * The launched coroutine just calls getLoginStep, which starts its own coroutine, so this
     * behaves like onLoginClick.
     */
    fun onEpaLoginClick() {
        viewModelScope.launch {
            getLoginStep()
        }
    }

    fun onNextClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowRegistrationBottomSheet)
        }
    }

    /**
     * On success the app-wide LogoutSwitchUser event is published before the screen gets
     * LogoutForUserSwitchComplete. On failure only the error dialog appears.
     */
    fun logoutActualUser() {
        Timber.d("1FA abmelden, Laufzeit-Cache & persistierte Daten lösche")
        viewModelScope.launch {
            when (val logoutResult = logoutForUserSwitchUseCase.invoke()) {
                is ResultWrapper.Success -> {
                    Timber.d("logoutForUserSwitchUseCase successful")
                    applicationEventBus.sendEvent(SessionEvent.LogoutSwitchUser)
                    with(ViewModelUtils) {
                        sendUiEvent(_uiEvent, BitIamWelcomeScreenUiEvent.LogoutForUserSwitchComplete)
                    }
                }

                is ResultWrapper.Failure -> {
                    Timber.e("logoutForUserSwitchUseCase failed")
                    logoutResult.value.bitIamErrorData.handleBitIamErrorOverDialog()
                }
            }
        }
    }

    fun onLogoLongClick() {
        viewModelScope.launch {
            _uiEvent.send(BitIamWelcomeScreenUiEvent.ShowDemoModeBottomSheet)
        }
    }

    /**
     * Auth-Intent für die Registrierung erzeugen und zum Register-Tab navigieren
     */
    suspend fun navigateToIamRegisterTab() {
        // isRegisterLoading is set before the connectivity check and cleared on every exit,
        // including the offline early return. The function is public and suspend, so the caller
        // supplies the coroutine; here that caller is onNewRegistrationClick.
        _uiState.update { it.copy(isRegisterLoading = true) }
        // 0. Wenn keine INternetverbindung, dann Dialog anzeigen
        if (handleNoInternetAccess()) {
            _uiState.update { it.copy(isRegisterLoading = false) }
            return
        }
        val intentRequest =
            bitIamIntentRepository.getAuthIntent(isRegister = true)
        when (intentRequest) {
            is ResultWrapper.Failure -> {
                intentRequest.value.bitIamErrorData.handleBitIamErrorOverDialog()
            }

            is ResultWrapper.Success -> {
                _uiEvent.send(
                    BitIamWelcomeScreenUiEvent.NavigateToIamRegisterTab(
                        intent = intentRequest.value
                    )
                )
            }
        }
        // Cleared only after the navigation or error event has been delivered, because both sends
        // suspend until received.
        _uiState.update { it.copy(isRegisterLoading = false) }
    }

    /**
     * Copies the first name from the profile into the datastore. A failure result is only logged
     * and never passed to the caller.
     */
    internal suspend fun updateUserFirstName() {
        when (val firstNameResult = updateFirstNameInDatastoreFromProfileUseCase()) {
            is ResultWrapper.Success -> {
                Timber.d("updateUserFirstName success, stored in datatastore: ${firstNameResult.value}")
            }

            is ResultWrapper.Failure -> {
                Timber.e("updateUserFirstName error: ${firstNameResult.value}")
            }
        }
    }

    /**
     * Logs the message and status code, then sends this error object unchanged as the dialog
     * payload. Callers that reset loading flags afterwards do so only once the screen has received
     * the dialog.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: ${message}, statusCode: ${statusCode}")
        _uiEvent.send(
            BitIamWelcomeScreenUiEvent.ShowErrorDialog(error = this)
        )
    }
}
