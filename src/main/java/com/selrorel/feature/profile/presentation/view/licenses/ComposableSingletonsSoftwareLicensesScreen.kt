package com.selrorel.feature.profile.presentation.view.licenses

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders the full screen wrapper, license list included, with a no-op back action.
 */
@Preview
@Composable
private fun SoftwareLicensesScreenUiPreview() {
    SoftwareLicensesScreenUi(topBarBackButtonAction = {})
}
