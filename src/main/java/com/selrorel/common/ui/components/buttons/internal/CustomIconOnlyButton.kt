/*
 * Renders a rounded Material 3 button that holds only an icon. The caller picks its colors and
 * optional border from the pressed state. A remembered interaction source goes to the Button and
 * is also observed, so each press or release recomposes with matching colors and border. Semantics
 * add a test tag and, when given, an accessibility label.
 */
package com.selrorel.common.ui.components.buttons.internal

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.util.handleTestId

@Composable
internal fun CustomIconOnlyButton(
    onClick: () -> Unit,
    buttonColors: @Composable (isPressed: Boolean) -> ButtonColors,
    testIdentifier: String,
    enabled: Boolean,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    iconSize: Int = 20,
    adaptToTextSize: Boolean = false,
    borderColor: @Composable ((isPressed: Boolean) -> Color)? = null,
    a11yText: String? = null
) {
    // The same source must be passed to Button, otherwise its presses would go to Button's own
    // source and isPressed would stay false.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // A null borderColor means no outline; otherwise a 2 dp stroke whose color is re-read on every
    // pressed-state change.
    val border = if (borderColor == null) {
        null
    } else {
        BorderStroke(
            width = 2.dp,
            color = borderColor(isPressed)
        )
    }

    Button(
        onClick = onClick,
        modifier = modifier
            .sizeIn(minWidth = 48.dp)
            .semantics(mergeDescendants = false) {
                // The tag is built from testIdentifier plus the "button" suffix by handleTestId,
                // giving tests a stable handle.
                testTag = handleTestId(testIdentifier, "button")
                if (a11yText != null) contentDescription = a11yText
            },
        enabled = enabled,
        shape = RoundedCornerShape(24.dp),
        colors = buttonColors(isPressed),
        border = border,
        contentPadding = PaddingValues(14.dp),
        interactionSource = interactionSource
    ) {
        // The icon carries no description, so a11yText on the button is the only spoken label.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            // Icon size follows the font scale when adaptToTextSize is set
            modifier = Modifier.size(
                if (adaptToTextSize) {
                    // toDp converts through the density's font scale, so at scale 1.0 a size of 20
                    // gives 20 dp and larger text settings enlarge the icon.
                    with(LocalDensity.current) { iconSize.sp.toDp() }
                } else {
                    iconSize.dp
                }
            ),
            tint = LocalContentColor.current
        )
    }
}
