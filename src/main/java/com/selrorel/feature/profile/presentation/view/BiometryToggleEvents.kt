package com.selrorel.feature.profile.presentation.view

/**
 * Dispatches a [ProfileScreenUiEvent] used to handle biometry toggling.
 *
 * @param isChecked Define which event to dispatch. [ProfileScreenUiEvent.NavigateToActivateBiometry] is sent if
 * `true`, [ProfileScreenUiEvent.ShowBiometryDeactivationDialog] otherwise.
 */
internal suspend fun ProfileScreenViewModel.sendBiometryToggleEvent(isChecked: Boolean) {
    // The when covers both Boolean values, so every toggle sends exactly one event.
    val event = when (isChecked) {
        true -> ProfileScreenUiEvent.NavigateToActivateBiometry
        false -> ProfileScreenUiEvent.ShowBiometryDeactivationDialog
    }
    _uiEvent.send(event)
}
