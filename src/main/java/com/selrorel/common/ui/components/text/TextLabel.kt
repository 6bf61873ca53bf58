/*
 * Shows a string resource as body text through TextBody, with the colour set by an enabled flag.
 */
package com.selrorel.common.ui.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun TextLabel(
    resourceId: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    testElement: String = "text",
    contentDescriptionId: Int? = null,
) {
    // The resolved string and its resource id are both passed on, and enabled false switches to
    // the flat input field's disabled label colour.
    TextBody(
        stringResource(resourceId),
        resourceId,
        modifier,
        if (enabled) MeineBigTheme.colors.inputField.backgroundFlat_enabled_label
        else MeineBigTheme.colors.inputField.backgroundFlat_disabled_label,
        testElement,
        contentDescriptionId
    )
}
