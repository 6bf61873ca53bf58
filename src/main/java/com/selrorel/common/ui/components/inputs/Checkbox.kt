/*
 * Draws a square checkbox where the whole box is the tap target, and its icon and tint follow the
 * checked and enabled flags. BigCheckbox keeps no state of its own: it shows `checked` and passes
 * the toggled value to onCheckedChange, so the caller must store that value and pass it back
 * before the box changes. Its semantics add a test tag, an optional description and a spoken
 * state, and getTint picks the icon color from the theme.
 */
package com.selrorel.common.ui.components.inputs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.previewHelpers.BackgroundPreview
import com.selrorel.common.ui.previewHelpers.DefaultComponentPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleTestId

/**
 * Checkbox element
 */
@Composable
fun BigCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    a11yText: String? = null,
    enabled: Boolean = true,
    contentAlignment: Alignment = Alignment.Center,
    size: Dp = 48.dp,
) {
    // Keyed on checked, testIdentifier and a11yText, so the lambda is rebuilt only when one of
    // them changes; enabled is not a key because the block never reads it.
    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit = remember(checked, testIdentifier, a11yText) {
        {
            testTag = handleTestId(testIdentifier, "input")
            // With a null a11yText no contentDescription is set at all.
            if (a11yText != null) {
                contentDescription = a11yText
            }
            // The spoken state follows checked alone and ignores enabled.
            stateDescription = if (checked) "Aktiviert" else "Deaktiviert"
        }
    }

    // Size comes first, so the touch area is `size` square (48 dp by default); toggleable reports
    // the Checkbox role and ignores taps while enabled is false.
    Box(
        modifier = modifier
            .size(size = size)
            .toggleable(
                value = checked,
                onValueChange = onCheckedChange,
                enabled = enabled,
                role = Role.Checkbox,
        )
            .semantics(
                properties = semanticsProperties,
                mergeDescendants = false,
        ),
        contentAlignment = contentAlignment,
    ) {
        // The icon has no description of its own because the box's semantics already describe the
        // control.
        Icon(
            painter = painterResource(
                id = if (checked) R.drawable.big_checkbox_checked else R.drawable.big_checkbox_unchecked
            ),
            contentDescription = null,
            tint = getTint(checked, enabled),
        )
    }
}

/**
 * Reads colors from MeineBigTheme, so it must run inside composition. Disabled beats checked: for
 * example, enabled=false with checked=true still gives backgroundFlat_disabled_outline.
 */
@Composable
fun getTint(
    checked: Boolean,
    enabled: Boolean,
): Color {
    return if (enabled) {
        if (checked) {
            MeineBigTheme.colors.inputField.backgroundFlat_enabled_active_outline
        } else {
            MeineBigTheme.colors.inputField.backgroundFlat_enabled_outline
        }
    } else {
        MeineBigTheme.colors.inputField.backgroundFlat_disabled_outline
    }
}

/**
 * The four previews cover every combination of checked and enabled.
 */
@DefaultComponentPreviews
@Composable
fun BigCheckboxCheckedPreview() {
    BackgroundPreview {
        BigCheckbox(
            checked = true,
            onCheckedChange = {},
            testIdentifier = "",
        )
    }
}

@DefaultComponentPreviews
@Composable
fun BigCheckboxUnCheckedPreview() {
    BackgroundPreview {
        BigCheckbox(
            checked = false,
            onCheckedChange = {},
            testIdentifier = "",
        )
    }
}

@DefaultComponentPreviews
@Composable
fun BigCheckboxDisabledUncheckedPreview() {
    BackgroundPreview {
        BigCheckbox(
            checked = false,
            onCheckedChange = {},
            enabled = false,
            testIdentifier = "",
        )
    }
}

@DefaultComponentPreviews
@Composable
fun BigCheckboxDisabledCheckedPreview() {
    BackgroundPreview {
        BigCheckbox(
            checked = true,
            onCheckedChange = {},
            enabled = false,
            testIdentifier = "",
        )
    }
}
