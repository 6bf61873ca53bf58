/*
 * Writes each collected nullable first name into the view model's welcome screen state.
 */
package com.selrorel.feature.bitIam.presentation.view.welcome

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UiStateCollector<T>(
    private val viewModel: BitIamWelcomeScreenViewModel
) : FlowCollector<String?> {
    override suspend fun emit(firstName: String?) {
        // Null becomes an empty string, the state's default, and the update leaves every other
        // field unchanged.
        viewModel._uiState.update { it.copy(firstName = firstName ?: "") }
    }
}
