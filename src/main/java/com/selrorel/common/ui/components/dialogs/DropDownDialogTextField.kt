/*
 * Renders a bold label above a button styled as an outlined text field, which opens a dialog-style
 * drop-down instead of accepting typed text. The caller supplies the shown value and handles taps
 * through onClick.
 */
package com.selrorel.common.ui.components.dialogs

import androidx.annotation.IdRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonStyledAsOutlinedTextField
import com.selrorel.common.ui.components.text.TextBody

@Composable
fun DropDownDialogTextField(
    label: String,
    enabled: Boolean,
    @IdRes testResourceId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = stringResource(id = R.string.DropDown_Placeholder),
    value: String = ""
) {
    // Turns the view ID into its resource entry name so the label and the button share one test
    // tag. Resources.getResourceEntryName throws NotFoundException for an unknown ID, so callers
    // must pass a real resource ID.
    val testTagName = LocalResources.current.getResourceEntryName(testResourceId)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextBody(
            text = label,
            testIdentifier = testTagName,
            testElement = "label",
            bold = true
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The label is also the button's content description, so screen readers announce the field
        // by its label rather than by its current value.
        ButtonStyledAsOutlinedTextField(
            text = value,
            placeholder = placeholder,
            onClick = { onClick() },
            enabled = enabled,
            testIdentifier = testTagName,
            contentDescription = label
        )
    }
}
