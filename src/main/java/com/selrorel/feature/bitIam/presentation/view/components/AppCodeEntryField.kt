/*
 * Lays out an App Code entry area as a top-aligned column whose only input is a NumberField. The
 * caller holds the code value and its state: the field shows appCode and reports each edit through
 * onAppCodeChange, focus changes through onNumberFieldFocusChange and the done action through
 * onDoneClick. The label resource gives the field its test identifier in every orientation but is
 * shown as the visible label only in portrait.
 */
package com.selrorel.feature.bitIam.presentation.view.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.inputs.numberField.NumberField
import com.selrorel.common.ui.components.inputs.numberField.ValidMessage
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.util.resourceEntryName

/**
 * Shared content composable for App Code entry.
 * Uses `NumberField` in all layout paths; portrait additionally shows a heading above it.
 */
@Composable
fun AppCodeEntryField(
    label: Int,
    appCode: String,
    onAppCodeChange: (String) -> Unit,
    onDoneClick: () -> Unit,
    isDoneEnabled: Boolean,
    /** Pre-resolved accessibility description string to apply to the NumberField. */
    a11yText: String,
    onNumberFieldFocusChange: (Boolean) -> Unit,
    isError: Boolean,
    isPortrait: Boolean,
    @StringRes header: Int,
    modifier: Modifier = Modifier,
    messages: @Composable () -> Unit = { ValidMessage("") },
    enabled: Boolean = true,
    isSuccess: Boolean = false
) {
    // The caller's modifier sizes and places this column, not the NumberField inside it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In portrait the field sits below 16dp, the heading and 24dp. In landscape it sits below
        // 16dp alone and has no heading, so only the orientation decides whether the header
        // resource is ever read.
        if (isPortrait) {
            // Portrait: large heading + space before the NumberField
            Spacer(modifier = Modifier.height(16.dp))
            // header is a string resource id, so the heading text is resolved from resources
            // rather than passed as a string.
            TextHeading(
                type = TextHeadingType.H4,
                text = header
            )
            // This gap keeps the heading apart from the field's top edge.
            Spacer(modifier = Modifier.height(24.dp))
        } else {
            // Landscape: only a top spacer
            Spacer(modifier = Modifier.height(16.dp))
        }

        // The label is only passed in portrait.
        NumberField(
            label = if (isPortrait) label else null,
            value = appCode,
            onValueChange = onAppCodeChange,
            a11yText = a11yText,
            onDone = onDoneClick,
            isError = isError,
            isSuccess = isSuccess,
            isDoneEnabled = isDoneEnabled,
            testIdentifier = resourceEntryName(label),
            contentDescriptionMasked = stringResource(id = R.string.BitIamAppCodeScreen_NumberField_ShowPassword_A11y),
            contentDescriptionNotMasked = stringResource(R.string.BitIamAppCodeScreen_NumberField_HidePassword_A11y),
            messages = messages,
            onFocusChanged = onNumberFieldFocusChange,
            enabled = enabled
        )
    }
}
