/*
 * Shows a bottom sheet that asks for a masked numeric PIN, with a heading, a description, Cancel
 * and Next buttons. The public composable gets its state and actions from a Hilt-provided view
 * model, and it navigates to the dashboard when the view model emits that event. The stateless UI
 * function only receives values and callbacks, so the preview can render it without a view model.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.components.sheet.BottomSheet

@Composable
fun DemoModeBottomSheet(
    onDismiss: () -> Unit,
    navigateToDashboard: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DemoModeBottomSheetViewModel = hiltViewModel(),
) {
    // Delegated state, so the sheet recomposes whenever the view model publishes a new pin or
    // isError.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Navigation arrives through the separate uiEvent stream rather than as a field of uiState;
    // NavigateToDashboard is the only event handled here.
    ObserveAsEvents(viewModel.uiEvent) {
        when (it) {
            DemoModeBottomSheetUiEvent.NavigateToDashboard -> navigateToDashboard()
        }
    }

    // The text field is controlled, so typed digits appear only after the view model's
    // onPinChanged updates uiState.pin.
    DemoModeBottomSheetUi(
        pin = uiState.pin,
        onDismiss = onDismiss,
        onPinChanged = viewModel::onPinChanged,
        isError = uiState.isError,
        onConfirm = viewModel::onConfirm,
        modifier = modifier
    )
}

/**
 * Stateless layout; every change goes out through the callbacks and nothing is stored locally.
 */
@Composable
private fun DemoModeBottomSheetUi(
    pin: String,
    onDismiss: () -> Unit,
    onPinChanged: (String) -> Unit,
    isError: Boolean,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A dismiss request from the sheet itself and the Cancel button both end in the same onDismiss
    // callback.
    BottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier
    ) {
        // navigationBarsPadding followed by imePadding keeps the field and buttons above the
        // system navigation bar and the on-screen keyboard while the PIN field is focused.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 32.dp)
                .navigationBarsPadding()
                .imePadding(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            TextHeading(
                type = TextHeadingType.H2,
                text = R.string.DemoModeBottomSheet_Header
            )

            TextBody(R.string.DemoModeBottomSheet_Description)

            // NumberPassword requests a digit keyboard, but pasted text is not filtered and no
            // length limit is applied here. isError only changes the field's styling and shows no
            // message.
            OutlinedTextField(
                value = pin,
                onValueChange = onPinChanged,
                modifier = Modifier
                    .fillMaxWidth(),
                label = { Text(text = "PIN") },
                isError = isError,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword
                ),
                singleLine = true
            )

            // SpaceBetween places Cancel at the start edge and Next at the end edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                ButtonTertiary(
                    resourceId = R.string.DemoModeBottomSheet_Cancel,
                    onClick = onDismiss
                )

                // Next calls onConfirm whatever the PIN holds, even when it is empty, and no check
                // happens in this function.
                ButtonPrimary(
                    resourceId = R.string.DemoModeBottomSheet_Next,
                    onClick = onConfirm
                )
            }
        }
    }
}

/**
 * Preview of the initial look: an empty PIN, no error, and callbacks that do nothing.
 */
@DefaultPreviews
@Composable
private fun DemoModeBottomSheetPreview() =
    DemoModeBottomSheetUi(
        pin = "",
        onDismiss = {},
        onPinChanged = {},
        isError = false,
        onConfirm = {},
    )
