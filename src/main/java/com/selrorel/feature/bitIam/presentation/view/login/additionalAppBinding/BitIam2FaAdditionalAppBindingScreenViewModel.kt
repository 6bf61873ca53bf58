/*
 * Runs the screen that binds an additional app. On creation it starts a binding, stores the
 * expiration time and publishes the comparison code, the bound devices and the total seconds. A
 * countdown tied to the process lifecycle reacts to each expiration value: it turns polling on and
 * updates the remaining seconds once per second. A boolean flag gates the approval polling, and
 * final approval states become one-shot UI events. `uiEvent` merges those events with events sent
 * through a channel.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.AppBindingState
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.BindAdditionalAppUseCase
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.CancelAdditionalAppBindingUseCase
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.PollAdditionalAppBindingApprovalUseCase
import com.selrorel.feature.bitIam.domain.usecases.additionalAppBinding.StartAdditionalAppBindingUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreenUiEvent.NavigateToAppBindingDeclined
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreenUiEvent.NavigateToApprovalExpired
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreenUiEvent.NavigateToApprovalRequired
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreenUiEvent.NavigateToLoginWithAppCode
import com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding.BitIam2FaAdditionalAppBindingScreenUiEvent.ShowErrorDialog

import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Duration
import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

@HiltViewModel
class BitIam2FaAdditionalAppBindingScreenViewModel @Inject constructor(
    private val startAdditionalAppBindingUseCase: StartAdditionalAppBindingUseCase,
    private val pollAdditionalAppBindingApprovalUseCase: PollAdditionalAppBindingApprovalUseCase,
    private val bindAdditionalAppUseCase: BindAdditionalAppUseCase,
    private val cancelAdditionalAppBindingUseCase: CancelAdditionalAppBindingUseCase
) : ViewModel(), BitIamErrorHandlingUI {

    /**
     * Screen state: the countdown writes `remainingSeconds`, and the start response writes
     * `totalSeconds`, `boundDevices` and `comparisonCode`.
     */
    private val _uiState: MutableStateFlow<BitIam2FAdditionalAppBindingScreenUiState> =
        MutableStateFlow(BitIam2FAdditionalAppBindingScreenUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Polling gate: true switches the approval polling on, and false maps it to `emptyFlow`, so
     * `flatMapLatest` cancels any running poll.
     */
    private val isPollingRequested = MutableStateFlow(false)

    /**
     * Cold flow: polling only runs while something collects `uiEvent`, and each collector of
     * `uiEvent` runs its own polling chain.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val pollingEvents =
        isPollingRequested.flatMapLatest { isRequested ->
            if (!isRequested) emptyFlow()
            else pollAdditionalAppBindingApprovalUseCase().map { state ->
                when (state) {
                    is AppBindingState.Bound -> {
                        // finally bind additional device and navigate to login
                        bindAdditionalApp()
                        // Clearing the flag makes `flatMapLatest` drop this polling flow. The
                        // `null` is removed by `filterNotNull`, because navigation is sent through
                        // the channel inside `bindAdditionalApp`.
                        isPollingRequested.value = false
                        // Setting `expiration` to `null` makes `collectLatest` cancel the running
                        // countdown. The new `null` value then returns early, so no new countdown
                        // starts.
                        expiration.value = null
                        null
                    }

                    is AppBindingState.Cancelled -> {
                        isPollingRequested.value = false
                        expiration.value = null
                        NavigateToAppBindingDeclined
                    }

                    is AppBindingState.Consumed -> {
                        isPollingRequested.value = false
                        expiration.value = null
                        ShowErrorDialog(state.error.bitIamErrorData)
                    }

                    is AppBindingState.Expired -> {
                        isPollingRequested.value = false
                        expiration.value = null
                        NavigateToApprovalExpired
                    }

                    is AppBindingState.Pending -> {
                        // Pending emits nothing and leaves the flag set, so polling goes on.
                        Timber.d("App approval pending...")
                        null
                    }

                    is AppBindingState.Error -> {
                        isPollingRequested.value = false
                        expiration.value = null
                        ShowErrorDialog(state.error.bitIamErrorData)
                    }
                }
            }
        }.filterNotNull()

    /**
     * Rendezvous channel: `send` suspends until a collector takes the event, and `receiveAsFlow`
     * gives each event to only one collector.
     */
    private val _uiEvent: Channel<BitIam2FaAdditionalAppBindingScreenUiEvent> = Channel()
    /**
     * Single stream the UI collects, with channel events and polling results mixed in arrival
     * order.
     */
    val uiEvent = merge(_uiEvent.receiveAsFlow(), pollingEvents)

    /**
     * Expiration instant of the current binding. Each new non-null value restarts the countdown in
     * `init`.
     */
    private val expiration: MutableStateFlow<LocalDateTime?> = MutableStateFlow(null)

    fun onCancelClick() {
        cancelPolling()
    }

    private fun startPolling() {
        isPollingRequested.value = true
    }

    /**
     * The flag is cleared before the request, so polling stops even if cancelling fails.
     * `expiration` is cleared only on success, so after a failure the countdown keeps running.
     */
    private fun cancelPolling() {
        isPollingRequested.value = false

        viewModelScope.launch {
            val response = cancelAdditionalAppBindingUseCase()

            when (response) {
                is ResultWrapper.Success -> {
                    expiration.value = null
                    _uiEvent.send(NavigateToApprovalRequired)
                }

                is ResultWrapper.Failure -> response.value.bitIamErrorData.handleBitIamErrorOverDialog()
            }
        }
    }

    /**
     * Called from the polling map when approval arrives. Success navigates to login with the app
     * code, and failure shows the error dialog.
     */
    private suspend fun bindAdditionalApp() {
        when (val bindingResult = bindAdditionalAppUseCase()) {
            is ResultWrapper.Failure -> {
                bindingResult.value.bitIamErrorData.handleBitIamErrorOverDialog()
            }

            is ResultWrapper.Success -> {
                _uiEvent.send(element = NavigateToLoginWithAppCode)
            }
        }
    }

    /**
     * Logs the error and sends it as a dialog event. Like any `_uiEvent.send`, this suspends until
     * the UI collects the event.
     */
    override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
        Timber.e("error: $message, statusCode: $statusCode")
        _uiEvent.send(ShowErrorDialog(this))
    }

    init {
        viewModelScope.launch {
            // The countdown runs only while the app process is at least started. On return to the
            // foreground, the block collects `expiration` again and recomputes the remaining time
            // from the clock, so time spent in the background is counted.
            ProcessLifecycleOwner.get()
                .repeatOnLifecycle(Lifecycle.State.STARTED) {
                    expiration.collectLatest { dateTime ->
                        dateTime ?: return@collectLatest

                        // Whole seconds until expiration. For example, 89.6 seconds ahead gives
                        // 89. A time already past gives a negative number, which ends the loop on
                        // the first pass.
                        var remainingSeconds = Duration.between(LocalDateTime.now(), dateTime).seconds.toInt()
                        Timber.d("Additional Device Approval expires in ${remainingSeconds}s")

                        // Setting `true` again has no effect while polling is already on, because
                        // the `StateFlow` does not emit an equal value.
                        startPolling()

                        while (isActive) {
                            _uiState.update {
                                it.copy(remainingSeconds = remainingSeconds)
                            }

                            // At zero or below, the expired event is sent and the loop ends. This
                            // is the last `remainingSeconds` value shown.
                            if (remainingSeconds <= 0) {
                                _uiEvent.send(NavigateToApprovalExpired)
                                break
                            }

                            // One tick per second. Each tick lowers the counter instead of
                            // re-reading the clock.
                            delay(1000)
                            remainingSeconds--
                        }
                    }
                }
        }

        // load additional bindings information and start additional device binding
        viewModelScope.launch {
            // Requests a new binding once, when the view model is created.
            when (val response = startAdditionalAppBindingUseCase()) {
                is ResultWrapper.Failure -> {
                    response.value.bitIamErrorData.handleBitIamErrorOverDialog()
                }

                is ResultWrapper.Success -> {
                    val appBindingInformation = response.value
                    // Length of the approval window. For example, an issuing time of 10:00:00 and
                    // an expiration of 10:02:00 give 120.
                    val totalSeconds = Duration.between(
                        appBindingInformation.issuingDate,
                        appBindingInformation.expirationDate
                    ).seconds.toInt()

                    // Storing the expiration starts the countdown, and through it the polling, in
                    // the lifecycle-bound coroutine above.
                    expiration.value = appBindingInformation.expirationDate

                    _uiState.update {
                        it.copy(
                            totalSeconds = totalSeconds,
                            boundDevices = appBindingInformation.boundDevices,
                            comparisonCode = appBindingInformation.comparisonCode
                        )
                    }
                }
            }
        }
    }
}
