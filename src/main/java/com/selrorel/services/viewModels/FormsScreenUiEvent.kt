package com.selrorel.services.viewModels

/**
 * UI events emitted for the web form screen.
 */
sealed interface FormsScreenUiEvent {
    /** Opens a custom tab with the given URI. */
    data class OpenCustomTabWithUri(val uri: String) : FormsScreenUiEvent
}
