/*
 * Maps each emitted biometric status to the profile screen's nullable biometry flag and writes it
 * into the view model's state.
 */
package com.selrorel.feature.profile.presentation.view

import com.selrorel.feature.bitIam.api.model.BiometricStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * A [FlowCollector] updating [ProfileScreenUiState.isBiometryActive] with each emitted [BiometricStatus].
 */
internal class BiometryStatusCollector(
    private val viewModel: ProfileScreenViewModel,
) : FlowCollector<BiometricStatus> {
    override suspend fun emit(value: BiometricStatus) {
        val isBiometryActive = when (value) {
            BiometricStatus.ACTIVE -> true
            BiometricStatus.INACTIVE -> false
            // DISABLED gives null, not false, so disabled stays distinct from inactive.
            BiometricStatus.DISABLED -> null
        }

        // update reapplies the copy until it lands atomically.
        viewModel._uiState.update { it.copy(isBiometryActive = isBiometryActive) }
    }
}
