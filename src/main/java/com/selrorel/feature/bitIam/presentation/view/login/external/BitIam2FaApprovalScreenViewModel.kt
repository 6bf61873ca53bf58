/*
 * ViewModel for a screen that approves or declines an external two-factor request. On creation it
 * loads the request info into uiState and stores the expiration time and an optional cipher. A
 * countdown collector then ticks the remaining seconds while the app is started, and emits an
 * expired event when they reach zero. Approving shows a biometric prompt when a cipher exists and
 * otherwise falls back to app-code entry; the prompt callbacks then call the approve use case.
 * One-shot navigation and error-dialog events go through a Channel that is read as a flow.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.ApproveExternalStepUpWithBiometryUseCase
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.DeclineExternalStepUpUseCase
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.GetExternalApprovalRequestInfoUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalDateTime
import javax.crypto.Cipher
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BitIam2FaApprovalScreenViewModel @Inject constructor(
    private val getExternalApprovalRequestInfoUseCase: GetExternalApprovalRequestInfoUseCase,
    private val approveExternalStepUpWithBiometryUseCase: ApproveExternalStepUpWithBiometryUseCase,
    private val declineExternalStepUpUseCase: DeclineExternalStepUpUseCase,
) : ViewModel(), BitIamErrorHandlingUI {

    /**
     * Filled from the request info; while it is null, approving routes to app-code entry instead
     * of the biometric prompt.
     */
    var cipher: Cipher? = null

    private val _uiState = MutableStateFlow(BitIam2FaApprovalScreenUiState())
    val uiState: StateFlow<BitIam2FaApprovalScreenUiState> = _uiState.asStateFlow()

    /**
     * Rendezvous channel: send suspends until the UI collects, and each event reaches only one
     * collector once.
     */
    private val _uiEvent = Channel<BitIam2FaApprovalScreenUiEvent>()
    val uiEvent: Flow<BitIam2FaApprovalScreenUiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Stays null until the request info loads, and is reset to null after a successful decline to
     * stop the countdown.
     */
    private val expiration = MutableStateFlow<LocalDateTime?>(null)

    init {
        viewModelScope.launch {
            // The block is cancelled when the whole app leaves the started state and runs again on
            // return. collectLatest then re-reads the current expiration and recomputes remaining
            // from the clock, so time spent in the background is counted.
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                expiration
                    .collectLatest {
                            // A new value cancels the running loop; null just returns, so the
                            // countdown stays stopped.
                            if(it == null) return@collectLatest
                            // For example, an expiration 90 s from now gives 90; a time already
                            // past gives zero or less, so the first pass sends the expired event.
                            val total = Duration.between(LocalDateTime.now(), it).seconds.toInt()
                            Timber.d("External Approval expires in ${total}s")
                            var remaining = total
                            // count down once per second while the app is started
                            while (isActive) {
                                // The state is updated before the check, so the UI shows 0 when
                                // the request expires.
                                _uiState.update {
                                    it.copy(remainingSeconds = remaining)
                                }
                                if (remaining <= 0) {
                                    //time is up
                                    _uiEvent.send(BitIam2FaApprovalScreenUiEvent.NavigateToApprovalExpired)
                                    break
                                }
                                delay(1000)
                                remaining--
                            }
                        }
            }
        }

        viewModelScope.launch {
            when(val resultWrapper = getExternalApprovalRequestInfoUseCase()) {
                is ResultWrapper.Success -> {
                    val externalStepUpInfo = resultWrapper.value
                    // Total spans issue to expiry, while the countdown spans now to expiry. A 120
                    // s window opened 30 s ago therefore shows 90 of 120.
                    val total = Duration.between(
                        externalStepUpInfo.issuingDate,
                        externalStepUpInfo.expirationDate
                    ).seconds.toInt()
                    // Setting this starts the countdown collector from the first launch.
                    expiration.value = externalStepUpInfo.expirationDate
                    _uiState.update {
                        it.copy(
                            totalSeconds = total,
                            comparisonCode = externalStepUpInfo.comparisonCode,
                            client = externalStepUpInfo.client
                        )
                    }
                    cipher = externalStepUpInfo.cipher
                }
                is ResultWrapper.Failure -> {
                    // On failure, expiration stays null, so no countdown runs and uiState keeps
                    // its defaults.
                    resultWrapper.value.bitIamErrorData.handleBitIamErrorOverDialog()
                }
            }
        }
    }

    fun onApproveClick() {
        viewModelScope.launch {
            // The prompt's outcome comes back through onBiometricPromptSuccess,
            // onBiometricPromptError or onBiometricPromptFailed.
            cipher?.let {
                _uiEvent.send(BitIam2FaApprovalScreenUiEvent.ShowBiometricPrompt(it))
            } ?: _uiEvent.send(BitIam2FaApprovalScreenUiEvent.NavigateToApproveWithAppCode)
        }
    }

    fun onDeclineClick() {
        decline()
    }

    private fun decline() {
        viewModelScope.launch {
            when(val result = declineExternalStepUpUseCase()) {
                is ResultWrapper.Success -> {
                    // Cleared before navigating so that no expired event follows the declined one.
                    expiration.value = null
                    _uiEvent.send(BitIam2FaApprovalScreenUiEvent.NavigateToApprovalDeclined)
                }
                is ResultWrapper.Failure -> {
                    Timber.d("Failure executing cancel external step up")
                    result.value.bitIamErrorData.handleBitIamErrorOverDialog()
                }
            }
        }
    }

    fun onBiometricPromptSuccess(result: BiometricPrompt.AuthenticationResult) {
        viewModelScope.launch {
            // Takes the cipher that the prompt unlocked from the CryptoObject; this local shadows
            // the field. Without it, the flow falls back to app-code entry.
            val cipher = result.cryptoObject?.cipher
            if(cipher == null) {
                _uiEvent.send(BitIam2FaApprovalScreenUiEvent.NavigateToApproveWithAppCode)
                return@launch
            }
            when(val result = approveExternalStepUpWithBiometryUseCase(cipher)) {
                is ResultWrapper.Success -> {
                    _uiEvent.send(BitIam2FaApprovalScreenUiEvent.NavigateToApproveSuccess)
                    Timber.d("BitIam Debugging: Approval for external step up with Biometry successful")
                }
                is ResultWrapper.Failure -> {
                    result.value.bitIamErrorData.handleBitIamErrorOverDialog()
                    Timber.d("BitIam Debugging: Approval for external step up with Biometry error ${result.value}")
                }
            }
        }
    }

    /**
     * Every prompt error code, including a user cancel, leads to app-code entry.
     */
    fun onBiometricPromptError(code: Int, msg: String) {
        Timber.d("BitIam Debugging: biometric prompt error $code - $msg")
        viewModelScope.launch {
            _uiEvent.send(BitIam2FaApprovalScreenUiEvent.NavigateToApproveWithAppCode)
        }
    }

    /**
     * Only logs the attempt; no event is sent, so the screen stays as it is.
     */
    fun onBiometricPromptFailed() {
        Timber.d("BitIam Debugging: biometric prompt failed")
    }

    /**
     * Errors go through the same channel as navigation events, from coroutines already running in
     * viewModelScope.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(BitIam2FaApprovalScreenUiEvent.ShowErrorDialog(this))
    }
}
