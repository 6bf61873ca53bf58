/*
 * Events the demo-mode bottom sheet can emit; there is only one, NavigateToDashboard.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import com.selrorel.common.ui.interfaces.UiEvent

sealed interface DemoModeBottomSheetUiEvent: UiEvent {
  data object NavigateToDashboard: DemoModeBottomSheetUiEvent
}
