/*
 * Two radio card samples, one unselected and one selected, for previews.
 */
package com.selrorel.common.ui.previewHelpers

import androidx.compose.runtime.mutableStateOf
import com.selrorel.common.ui.components.cards.RadioCardData

/**
 * Sample data for component previews.
 */
internal object ComponentMocks {
    /**
     * Each card owns its own state, so toggling one leaves the other unchanged.
     */
    val mockRadioCardUnselected = RadioCardData(
        title = "Monatlich",
        isSelected = mutableStateOf(false),
    )

    val mockRadioCardSelected = RadioCardData(
        title = "Jährlich",
        isSelected = mutableStateOf(true),
    )
}
