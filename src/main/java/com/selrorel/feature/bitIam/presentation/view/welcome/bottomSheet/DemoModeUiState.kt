/*
 * An immutable snapshot of the demo-mode sheet, replaced through copy.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

data class DemoModeUiState(
    val pin: String = "",
    val isError: Boolean = false,
    val isNextEnabled: Boolean = false
)
