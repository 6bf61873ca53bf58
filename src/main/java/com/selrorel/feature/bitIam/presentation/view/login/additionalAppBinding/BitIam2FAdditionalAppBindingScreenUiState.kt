/*
 * Immutable state holding a seconds countdown, the bound devices and a comparison code; each
 * defaults to zero or empty.
 */
package com.selrorel.feature.bitIam.presentation.view.login.additionalAppBinding

import com.selrorel.feature.bitIam.domain.model.additionalAppBinding.DeviceInformation

data class BitIam2FAdditionalAppBindingScreenUiState(
    val totalSeconds: Int = 0,
    val remainingSeconds: Int = 0,
    val boundDevices: List<DeviceInformation> = listOf(),
    val comparisonCode: String = ""
)
