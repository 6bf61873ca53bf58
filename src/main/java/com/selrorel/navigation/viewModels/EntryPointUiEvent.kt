/*
 * Navigation requests the entry point can emit as UiEvent values. Each one is a stateless data
 * object, so instances compare by type alone.
 */
package com.selrorel.navigation.viewModels

import com.selrorel.common.ui.interfaces.UiEvent

sealed interface EntryPointUiEvent : UiEvent {
    data object NavigateBack : EntryPointUiEvent
    data object NavigateToWelcomeScreen : EntryPointUiEvent
    data object NavigateToLegalConsentScreen : EntryPointUiEvent
    data object NavigateToAppStore : EntryPointUiEvent
}
