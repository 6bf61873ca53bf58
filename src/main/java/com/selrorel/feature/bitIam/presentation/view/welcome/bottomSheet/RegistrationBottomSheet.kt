/*
 * Shows a registration prompt bottom sheet: an image and header, a register text with a primary
 * button, then a login text with a secondary button. Clicks only go to the caller's callbacks. The
 * caller owns both loading flags: each flag drives its own button's loading state and the other
 * button's enabled state. The file-wide opt-in covers the experimental Material3 API used by the
 * sheet.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.VerticalSpacer
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme

import com.selrorel.common.ui.components.sheet.BottomSheet

@Composable
fun RegistrationBottomSheet(
    onDismissRequest: () -> Unit,
    onRegisterClick: () -> Unit,
    onEpaLoginClick: () -> Unit,
    registerButtonLoading: Boolean,
    epaButtonLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    BottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        // A LazyColumn with one item makes the whole content scroll as a single unit when it is
        // taller than the sheet. Every child is centered horizontally.
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // All content sits in one item, so it is composed and scrolled together rather than as
            // separate lazy rows.
            item {
                CustomImage(
                    imageId = R.drawable.big_registration,
                    contentDescription = null,
                )

                VerticalSpacer(height = 32.dp)

                TextHeading(
                    type = TextHeadingType.H4,
                    text = R.string.NewUserPromptScreenView_Header,
                    textAlign = TextAlign.Center,
                )

                VerticalSpacer(height = 8.dp)

                TextBody(
                    resourceId = R.string.NewUserPromptScreenView_Register_Text,
                    textAlign = TextAlign.Center,
                )

                VerticalSpacer(height = 16.dp)

                // Each button is disabled while the other one is loading
                ButtonPrimary(
                    resourceId = R.string.NewUserPromptScreenView_Register_Button,
                    onClick = { onRegisterClick() },
                    enabled = !epaButtonLoading,
                    isLoading = registerButtonLoading,
                )

                // The wider 56dp gap sets the login block apart from the register block above it.
                VerticalSpacer(height = 56.dp)

                TextBody(
                    resourceId = R.string.NewUserPromptScreenView_Login_Text,
                    textAlign = TextAlign.Center,
                )

                VerticalSpacer(height = 16.dp)

                // This is the mirror of the primary button. With registerButtonLoading=true and
                // epaButtonLoading=false, this button is disabled while the primary one shows
                // loading. If both flags are true, both buttons are disabled.
                ButtonSecondary(
                    resourceId = R.string.NewUserPromptScreenView_Login_Button,
                    onClick = { onEpaLoginClick() },
                    enabled = !registerButtonLoading,
                    isLoading = epaButtonLoading,
                )

                VerticalSpacer(height = 24.dp)
            }
        }
    }
}

/**
 * Both flags are false here, so the preview shows both buttons enabled and not loading.
 */
@DefaultPreviews
@Composable
private fun RegistrationBottomSheetPreview() {
    MeineBigTheme {
        RegistrationBottomSheet(
            onDismissRequest = {},
            onRegisterClick = {},
            onEpaLoginClick = {},
            registerButtonLoading = false,
            epaButtonLoading = false,
        )
    }
}
