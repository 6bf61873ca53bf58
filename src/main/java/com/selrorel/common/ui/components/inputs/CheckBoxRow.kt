/*
 * Shows a checkbox beside caller-supplied content, with both pinned to the top of a row. The
 * checkbox is centered in a box one text line tall, so it lines up with the first line however far
 * the content wraps.
 */
package com.selrorel.common.ui.components.inputs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.previewHelpers.BackgroundPreview
import com.selrorel.common.ui.previewHelpers.DefaultComponentPreviews
import com.selrorel.common.ui.theme.MeineBigTheme

@Composable
fun CheckBoxRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checkBoxAlignment: Alignment = Alignment.CenterStart,
    checkBoxSize: Dp = 48.dp,
    a11yText: String? = null,
    textStyle: TextStyle = MeineBigTheme.typography.textBodyMedium,
    content: @Composable () -> Unit
) {
    // The checkbox box is as tall as one line of text so it lines up with the first line
    val lineHeightDp = with(LocalDensity.current) {
        // Conversion uses the current density, so it follows the font scale: a 24.sp line height
        // at scale 1 gives a 24.dp box.
        textStyle.lineHeight.toDp()
    }
    // Top alignment keeps the checkbox at the first line instead of the middle of tall content.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(modifier = Modifier.height(lineHeightDp), contentAlignment = Alignment.Center) {
            // Arguments are positional, so their order must match BigCheckbox's parameter order;
            // the empty string and plain Modifier fill its third and fourth slots.
            BigCheckbox(
                checked,
                onCheckedChange,
                "",
                Modifier,
                a11yText,
                enabled,
                checkBoxAlignment,
                checkBoxSize
            )
        }
        // Content is measured with the width left after the checkbox, so long text wraps in this
        // column rather than under the checkbox.
        Box(contentAlignment = Alignment.TopStart) { content() }
    }
}

@DefaultComponentPreviews
@Composable
fun CheckBoxRowPreview() {
    BackgroundPreview {
        CheckBoxRow(
            checked = false,
            onCheckedChange = { },
            modifier = Modifier
        ) {
            // The second text is long enough to wrap, showing several lines beside one checkbox.
            Row() {
                Text(
                    text = "Compose ",
                    style = MeineBigTheme.typography.textBodyMedium.copy(color = MeineBigTheme.colors.button.backgroundFlat_primary_label),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = "This is a test of how the text will wrap around the checkbox on multiple lines.",
                    style = MeineBigTheme.typography.textBodyMedium.copy(color = MeineBigTheme.colors.button.backgroundFlat_primary_label),
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
