package com.selrorel.feature.profile.presentation.view.usagestatistics

import androidx.compose.runtime.Composable

/**
 * Being a val in an object, this lambda is created once and shared.
 */
@Suppress("unused")
internal object ComposableSingletonsUsageStatisticsScreenKt {
    // Renders the screen with a default state and no-op callbacks
    internal val lambda: @Composable () -> Unit = {
        UsageStatisticsScreenUi(
            UsageStatisticsScreenUiState(),
            {},
            {}
        )
    }
}
