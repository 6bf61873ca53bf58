/*
 * Top-level composable lambdas render the instruction screen and its steps table with fixed inputs
 * and no-op callbacks.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

import androidx.compose.runtime.Composable
import com.selrorel.common.ui.theme.MeineBigTheme

val instructionScreenLambda =
    @Composable {
        BitIamIdentificationInstructionScreenUI(
            onNavigateBack = {},
            onConfirm = {},
            readyToScan = false,
        )
    }

/**
 * Wraps the steps table in MeineBigTheme so it renders with that theme's styling.
 */
val themedInstructionScreenLambda =
    @Composable {
        MeineBigTheme {
            IdentificationStepsTable()
        }
    }
