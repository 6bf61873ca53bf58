/*
 * One-off dashboard events that ask the screen to open an installed app or its store page.
 */
package com.selrorel.dashboard.viewModels

sealed interface DashboardUiEvent {
    data class NavigateToApp(val packageName: String) : DashboardUiEvent
    data class NavigateToPlayStore(val packageName: String) : DashboardUiEvent
}
