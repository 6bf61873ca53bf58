package com.selrorel.feature.bitIam.presentation.view.welcome

import androidx.biometric.BiometricPrompt
import com.selrorel.common.coredomain.model.ResultWrapper
import com.selrorel.common.ui.util.ViewModelUtils
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorStatusCode
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal suspend fun BitIamWelcomeScreenViewModel.onBiometricPromptSuccess(
    scope: CoroutineScope,
    result: BiometricPrompt.AuthenticationResult
) {
    val cipher = result.cryptoObject?.cipher

    // With no cipher from the prompt there is nothing to log in with, so the user falls back to
    // entering the app code.
    if (cipher == null) {
        _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToLoginWithAppCode)
        return
    }

    when (val loginWithBiometry = loginWithBiometryUseCase(cipher)) {
        is ResultWrapper.Failure -> {
            val error = loginWithBiometry.value

            Timber.d("BitIam Debugging: Login with Biometry error $error")

            // A wrong app code goes to app code login instead of an error dialog.
            if (error.bitIamErrorData.statusCode == BitIamErrorStatusCode.IAM_WRONG_APP_CODE_EXCEPTION.statusCode) {
                with(ViewModelUtils) {
                    scope.sendUiEvent(_uiEvent, BitIamWelcomeScreenUiEvent.NavigateToLoginWithAppCode)
                }
                return@onBiometricPromptSuccess
            }

            error.bitIamErrorData.handleBitIamErrorOverDialog()
        }

        is ResultWrapper.Success -> {
            // True leads to identification; false refreshes the first name before opening the
            // dashboard.
            if (loginWithBiometry.value) {
                _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToIdentification)
                Timber.d("BitIam Debugging: Login with Biometry successful")
            } else {
                updateUserFirstName()
                _uiEvent.send(BitIamWelcomeScreenUiEvent.NavigateToDashboard)
                Timber.d("BitIam Debugging: Login with Biometry successful")
            }
        }
    }
}
