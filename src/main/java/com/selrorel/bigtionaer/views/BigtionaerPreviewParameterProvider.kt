/*
 * Supplies previews with four BigtionaerViewState variants: a role holder without payment, one
 * with an amount of 145, one with editing active for 2025, and a user without the role.
 */
package com.selrorel.bigtionaer.views

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.selrorel.bigtionaer.viewModels.BigtionaerViewState
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class BigtionaerPreviewParameterProvider : PreviewParameterProvider<BigtionaerViewState> {
    /**
     * Fields that are not passed keep the state's defaults, so the last entry, which sets only
     * isLoading and the role flag, previews the state for a user without the role.
     */
    override val values: Sequence<BigtionaerViewState> =
        sequenceOf(
            BigtionaerViewState(
                isLoading = false,
                hasBigtionaerRole = true,
                isPaymentAllowed = false,
                paymentCurrentAmount = 0
            ),
            BigtionaerViewState(
                isLoading = false,
                hasBigtionaerRole = true,
                isPaymentAllowed = true,
                paymentCurrentAmount = 145
            ),
            BigtionaerViewState(
                isLoading = false,
                hasBigtionaerRole = true,
                isButtonActive = true,
                paymentEditActivated = true,
                isPaymentAllowed = true,
                paymentCurrentAmount = 145,
                currentBonusYear = 2025
            ),
            BigtionaerViewState(
                isLoading = false,
                hasBigtionaerRole = false,
            )
        )
}
