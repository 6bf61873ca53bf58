/*
 * Draws a clickable, focusable box that looks like an outlined text field but is announced to
 * accessibility as a button. It shows the given text, or the placeholder when the text is empty,
 * followed by a trailing icon. One interaction source is shared by the click and focus handling,
 * so a click moves focus to the box. That focus state then sets the border, container and text
 * colors, with the text color chosen by the private textColor helper. A preview renders the empty,
 * placeholder state.
 */
package com.selrorel.common.ui.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.theme.color.backgroundFlatTextFieldColors
import com.selrorel.common.ui.util.extensions.bigTestTag

/**
 * contentDescription defaults to text, so callers passing an empty text and no description get an
 * empty description even though the placeholder is visible.
 */
@Composable
fun ButtonStyledAsOutlinedTextField(
    text: String,
    onClick: () -> Unit,
    testIdentifier: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trailingIcon: @Composable (() -> Unit)? = null,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    minHeight: Dp = OutlinedTextFieldDefaults.MinHeight,
    contentDescription: String = text,
) {
    // Shared by clickable and focusable below, so focus gained through a click is the same focus
    // that isFocused observes.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The click handler calls requestFocus on this requester, which is attached to the modifier
    // chain ahead of focusable.
    val focusRequester = remember { FocusRequester() }
    val colors = backgroundFlatTextFieldColors()

    // Disabled is checked first, so a disabled box that still holds focus keeps the disabled
    // border.
    val borderColor = when {
        !enabled -> colors.disabledIndicatorColor
        isFocused -> colors.focusedIndicatorColor
        else -> colors.unfocusedIndicatorColor
    }

    val textColor = textColor(enabled, text, colors, isFocused)

    Column(modifier = modifier) {
        // The Surface color is transparent, so the focus-dependent background modifier supplies
        // the container color. That background is clipped to the shape by the earlier clip call.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = minHeight)
                .bigTestTag(testIdentifier, "input")
                .clip(shape)
                .semantics {
                    // Explicit semantics give screen readers the caller's description and the
                    // Button role instead of the raw text.
                    this.contentDescription = contentDescription
                    this.role = Role.Button
                    // Sets the placeholder as the label of the click action; no action is passed
                    // here, and the actual click behaviour comes from the clickable modifier that
                    // follows.
                    onClick(label = placeholder, action = null)
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = {
                        focusRequester.requestFocus()
                        onClick()
                    },
                )
                .focusRequester(focusRequester)
                .focusable(true, interactionSource = interactionSource)
                .background(if (isFocused) colors.focusedContainerColor else colors.unfocusedContainerColor),
            shape = shape,
            color = Color.Transparent,
            border = BorderStroke(2.dp, borderColor),
        ) {
            // The 16dp padding on every side, together with defaultMinSize, gives the box a
            // text-field-like height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 16.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The weight of 1f lets the text take all the width the icon leaves, and the
                // single line keeps the height fixed.
                Text(
                    text = text.ifEmpty { placeholder },
                    modifier = Modifier
                        .weight(1f)
                        .bigTestTag(testIdentifier, "text"),
                    style = bigTextRegular.titleMedium.copy(
                        color = textColor
                    ),
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                )

                // Both branches insert the same 8dp gap. The default chevron always uses the
                // focused trailing icon color, reduced to 0.38 alpha when disabled.
                if (trailingIcon != null) {
                    Spacer(Modifier.width(8.dp))
                    trailingIcon()
                } else {
                    Spacer(Modifier.width(8.dp))
                    Icon(
                        painter = painterResource(R.drawable.big_icons_winkel_unten),
                        contentDescription = null,
                        tint = if (enabled) colors.focusedTrailingIconColor else colors.focusedTrailingIconColor.copy(
                            alpha = 0.38f
                        ),
                    )
                }
            }
        }
    }
}

/**
 * The first matching branch wins, and disabled is tested before focus. For example, enabled with
 * text "A" and not focused matches none of the listed branches and falls to unfocusedTextColor.
 * Enabled, empty and focused reaches the focusedPlaceholderColor branch.
 */
@Composable
private fun textColor(
    enabled: Boolean,
    text: String,
    colors: TextFieldColors,
    isFocused: Boolean,
): Color = when {
    !enabled && text.isNotEmpty() -> colors.disabledTextColor
    !enabled && text.isEmpty() -> colors.disabledPlaceholderColor
    isFocused && text.isNotEmpty() -> colors.focusedTextColor
    !isFocused && text.isEmpty() -> colors.unfocusedPlaceholderColor
    isFocused && text.isEmpty() -> colors.focusedPlaceholderColor
    else -> colors.unfocusedTextColor
}

@Preview(showBackground = true)
@Composable
private fun ButtonStyledAsOutlinedTextFieldPlaceholderPreview() =
    MaterialTheme {
        // Passes an empty text, so the preview shows "Select an option" in the unfocused
        // placeholder color with the default chevron.
        ButtonStyledAsOutlinedTextField(
            text = "",
            onClick = {},
            testIdentifier = "preview",
            placeholder = "Select an option",
        )
    }
