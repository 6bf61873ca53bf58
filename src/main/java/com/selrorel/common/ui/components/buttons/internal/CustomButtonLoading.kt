/*
 * Draws a pill-shaped Material 3 button whose only content is a spinning progress indicator. One
 * remembered interaction source is handed to the Button, and its pressed state drives both the
 * caller's color lambda and the optional border color on each recomposition. The button and the
 * indicator get separate test tags built from the same identifier.
 */
package com.selrorel.common.ui.components.buttons.internal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.util.handleTestId

@Composable
fun CustomButtonLoading(
    onClick: () -> Unit,
    buttonColors: @Composable (Boolean) -> ButtonColors,
    testIdentifier: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    borderColor: (@Composable (Boolean) -> Color)? = null,
    a11yText: String? = null,
    minWidthIn: Dp = 124.dp,
    minHeightIn: Dp = 48.dp,
    fillMaxWidth: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    // The same source goes to Button below; without that, isPressed would never turn true.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // A null borderColor means the Button gets no border; otherwise the border is 2 dp wide.
    val border = borderColor?.let {
        BorderStroke(2.dp, it(isPressed))
    }

    val colors = buttonColors(isPressed)

    // With fillMaxWidth false, the defaults still hold the button at no less than 124 dp wide and
    // 48 dp tall.
    Button(
        onClick = onClick,
        modifier = (if (fillMaxWidth) modifier.fillMaxWidth() else modifier)
            .widthIn(min = minWidthIn)
            .heightIn(min = minHeightIn)
            .semantics(mergeDescendants = false) {
                // The indicator uses the "image" suffix, so tests can find each node on its own.
                testTag = handleTestId(testIdentifier, "button")
                // When a11yText is null, no content description is set here.
                a11yText?.let {
                    contentDescription = a11yText
                }
            },
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ) {
        // Picking the disabled color keeps the spinner matching the button's disabled state.
        val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor

        CircularProgressIndicator(
            modifier = Modifier
                .size(26.dp)
                .semantics(mergeDescendants = false) {
                    testTag = handleTestId(testIdentifier, "image")
                },
            color = contentColor,
            strokeWidth = 2.dp
        )
    }
}
