/*
 * Composable lambda rendering the card info screen unscanned, with no-op back navigation.
 */
package com.selrorel.feature.bitIam.presentation.view.identification

import androidx.compose.runtime.Composable

val cardInfoScreenLambda =
    @Composable { BitIamHealthInsuranceCardInfoScreenUI(onNavigateBack = {}, cardScanned = false) }
