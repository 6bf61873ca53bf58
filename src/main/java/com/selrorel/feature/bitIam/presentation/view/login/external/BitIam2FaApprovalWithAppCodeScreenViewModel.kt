/*
 * Runs the app-code approval screen for an external step-up. Typing stores the code and enables
 * approval only at six characters, and approving passes the stored code to the use case. On
 * success the screen navigates on. A wrong code clears the input and records the attempts left, a
 * disabled device goes to the locked screen, and any other failure becomes an error dialog.
 * Lasting state is held in a StateFlow, while one-off events go through a Channel so that each one
 * is handled by a single collector.
 */
package com.selrorel.feature.bitIam.presentation.view.login.external

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorPayload
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import com.selrorel.feature.bitIam.domain.usecases.externalApprove.ApproveExternalStepUpWithAppCodeUseCase
import com.selrorel.feature.bitIam.presentation.view.errorhandling.BitIamErrorHandlingUI

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import timber.log.Timber

@HiltViewModel
class BitIam2FaApprovalWithAppCodeScreenViewModel
@Inject
constructor(
  private val approveExternalStepUpWithAppCodeUseCase: ApproveExternalStepUpWithAppCodeUseCase
) : ViewModel(), BitIamErrorHandlingUI {

  private val _uiState = MutableStateFlow(BitIam2FaApprovalWithAppCodeScreenUiState())
  val uiState: StateFlow<BitIam2FaApprovalWithAppCodeScreenUiState> = _uiState

  // This is a default rendezvous channel, so each send suspends until the screen collects it.
  // Events wait instead of being dropped, and receiveAsFlow hands each one to a single collector.
  private val _uiEvent = Channel<BitIam2FaApprovalWithAppCodeScreenUiEvent>()
  val uiEvent: Flow<BitIam2FaApprovalWithAppCodeScreenUiEvent> = _uiEvent.receiveAsFlow()

  // The code sent is whatever the state holds when the coroutine runs, so it reflects the last
  // onAppCodeChange or an empty string after a reset.
  fun onApproveClick() {
    viewModelScope.launch {
      when (
        val result = approveExternalStepUpWithAppCodeUseCase.invoke(_uiState.value.appCode)
      ) {
        is ResultWrapper.Success -> {
          _uiEvent.send(BitIam2FaApprovalWithAppCodeScreenUiEvent.NavigateToApproveSuccess)
        }
        is ResultWrapper.Failure -> {
          val bitIamError = result.value
          val errorCode = bitIamError.bitIamErrorData.statusCode
          when (errorCode) {
            BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION.statusCode -> {
              // The count comes from the payload only when it is RemainingAttempts. For example, a
              // payload of 1 shows one attempt left, while a missing or different payload falls
              // back to 3.
              val remainingAttempts =
                (bitIamError.payload as? BitIamErrorPayload.RemainingAttempts)
                  ?.remainingAttempts
                  ?: MAX_REMAINING_ATTEMPTS
              // Clearing the code also turns the button off, since an empty code cannot reach the
              // required length.
              _uiState.update {
                it.copy(
                  appCode = "",
                  approveButtonEnabled = false,
                  remainingAttempts = remainingAttempts,
                )
              }
            }
            // A disabled device gets no dialog; the screen goes straight to the locked screen.
            BitIamErrorStatusCode.IAM_DEVICE_DISABLED.statusCode -> {
              Timber.d("BitIam Debugging: Entered wrong App Code 3x, device locked")
              _uiEvent.send(BitIam2FaApprovalWithAppCodeScreenUiEvent.NavigateToAppLockedScreen)
            }
            else -> bitIamError.bitIamErrorData.handleBitIamErrorOverDialog()
          }
        }
      }
    }
  }

  // Launched in a coroutine only because Channel.send suspends.
  fun onAppCodeForgottenClick() {
    viewModelScope.launch {
      _uiEvent.send(BitIam2FaApprovalWithAppCodeScreenUiEvent.NavigateToAppCodeForgotten)
    }
  }

  // The button state is worked out again on every change. For example, "12345" turns it off and
  // "123456" turns it on, because only the character count is checked.
  fun onAppCodeChange(appCode: String) {
    _uiState.update {
      it.copy(
        appCode = appCode,
        approveButtonEnabled = isApproveButtonEnabled(appCode),
      )
    }
  }

  // Losing focus resets the whole state to its defaults: the typed code is cleared, the button is
  // turned off and remainingAttempts goes back to 3. Gaining focus changes nothing.
  fun onNumberFieldFocusChange(hasFocus: Boolean) {
    if (!hasFocus) {
      _uiState.update { BitIam2FaApprovalWithAppCodeScreenUiState() }
    }
  }

  private fun isApproveButtonEnabled(appCode: String): Boolean =
    appCode.length == VALID_APP_CODE_LENGTH

  // Logs the message and status code, then asks the screen for a dialog, suspending until the
  // event is collected.
  override suspend fun BitIamErrorData.handleBitIamErrorOverDialog() {
    Timber.e("error: ${this.message}, statusCode: ${this.statusCode}")
    _uiEvent.send(BitIam2FaApprovalWithAppCodeScreenUiEvent.ShowErrorDialog(this))
  }
}

/**
 * Fallback used when a wrong-code error has no attempt count; it matches the state's default.
 */
private const val MAX_REMAINING_ATTEMPTS = 3
private const val VALID_APP_CODE_LENGTH = 6
