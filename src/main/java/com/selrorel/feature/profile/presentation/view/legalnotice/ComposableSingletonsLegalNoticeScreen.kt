/*
 * Previews the legal notice screen with a back action that does nothing.
 */
package com.selrorel.feature.profile.presentation.view.legalnotice

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun LegalNoticeScreenPreview() {
    LegalNoticeScreenUi(topBarBackButtonAction = {})
}
