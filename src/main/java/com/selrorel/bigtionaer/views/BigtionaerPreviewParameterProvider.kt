package com.selrorel.bigtionaer.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.selrorel.bigtionaer.viewModels.BigtionaerViewState
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

/**
 * Four preview states: resolved without bonus data, resolved with a 145 bonus, joined and won for
 * 2025, and unresolved.
 */
private class BigtionaerPreviewParameterProvider : PreviewParameterProvider<BigtionaerViewState> {
    override val values: Sequence<BigtionaerViewState> =
        sequenceOf(
            BigtionaerViewState(
                isLoading = false,
                isBigtionaerResolved = true,
                hasBonusCatalogData = false,
                bonusAmount = 0
            ),
            BigtionaerViewState(
                isLoading = false,
                isBigtionaerResolved = true,
                hasBonusCatalogData = true,
                bonusAmount = 145
            ),
            BigtionaerViewState(
                isLoading = false,
                isBigtionaerResolved = true,
                hasJoinedBigtionar = true,
                isWon = true,
                hasBonusCatalogData = true,
                bonusAmount = 145,
                bonusYear = 2025
            ),
            BigtionaerViewState(
                isLoading = false,
                isBigtionaerResolved = false,
            )
        )
}
