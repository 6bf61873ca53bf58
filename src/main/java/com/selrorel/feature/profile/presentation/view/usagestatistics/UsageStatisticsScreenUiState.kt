/*
 * Holds the usage-statistics toggle as Compose state, starting as off until the stored consent is
 * loaded.
 */
package com.selrorel.feature.profile.presentation.view.usagestatistics

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class UsageStatisticsScreenUiState(
    var isTrackingToggleOn: MutableState<Boolean> = mutableStateOf(false)
)
