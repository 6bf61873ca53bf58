/*
 * Draws a Material 3 button whose colors and optional border are recomputed from its pressed
 * state. It shows either a loading spinner or a leading icon, text and trailing icon, each
 * optional. CustomButton reads the pressed state from the same interaction source it passes to
 * Button, so the color lambdas see the presses the button handles. While isLoading is true,
 * ProgressIndicator replaces ButtonContent and the button takes no clicks. Test tags come from
 * handleTestId, which combines testIdentifier with an element suffix.
 */
package com.selrorel.common.ui.components.buttons.internal

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.components.text.TextControlButton
import com.selrorel.common.ui.util.handleTestId

@Composable
fun CustomButton(
    onClick: () -> Unit,
    buttonColors: @Composable (isPressed: Boolean) -> ButtonColors,
    testIdentifier: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    borderColor: @Composable ((isPressed: Boolean) -> Color)? = null,
    text: String? = null,
    @DrawableRes iconBefore: Int? = null,
    @DrawableRes iconAfter: Int? = null,
    a11yText: String? = null,
    shape: Shape = RoundedCornerShape(24.dp),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    fillMaxWidth: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    textAlign: TextAlign = TextAlign.Center,
    isLoading: Boolean = false,
) {
    // Delegated state: each press and release recomposes, so buttonColors and borderColor are
    // called again with the new value.
    val isPressed by interactionSource.collectIsPressedAsState()
    // With no borderColor lambda the border stays null; otherwise it is a 2dp stroke in the color
    // for the current pressed state.
    val bordersStyle = borderColor?.let { color ->
        BorderStroke(2.dp, color(isPressed))
    }
    val finalModifier = if(fillMaxWidth) {
        modifier.fillMaxWidth()
    } else modifier

    // While loading, the click becomes an empty lambda and enabled is forced to false, so a
    // loading button never calls onClick.
    Button(
        onClick = if (isLoading) {
            {}
        } else {
            onClick
        },
        modifier = finalModifier.semantics(mergeDescendants = true) {
            // mergeDescendants makes the tag and description below apply to the button as a whole
            // rather than to its children.
            testTag = handleTestId(
                testIdentifier,
               "button"
            )
            // contentDescription is set only when a11yText is given; otherwise it is left
            // untouched.
            a11yText?.let {
                contentDescription = it
            }
        },
        enabled = enabled && !isLoading,
        shape = shape,
        colors = buttonColors(isPressed),
        border = bordersStyle,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        if (isLoading) {
           // This branch runs only while the button is disabled for loading.
           ProgressIndicator(buttonColors, testIdentifier)
        } else {
            // The last argument is true exactly when a11yText is set and is passed on as
            // clearSemantics.
            ButtonContent(
                iconBefore,
                text,
                testIdentifier,
                textAlign,
                iconAfter,
                a11yText != null
            )
        }
    }
}

@Composable
private fun ProgressIndicator(
    buttonColors: @Composable (isPressed: Boolean) -> ButtonColors,
    testIdentifier: String
) {
    // The spinner uses disabledContentColor because the button is always disabled while it shows;
    // the pressed flag passed to buttonColors is fixed at true.
    CircularProgressIndicator(
        modifier = Modifier
            .size(26.dp)
            .semantics {
                testTag = handleTestId(testIdentifier, "image")
            },
        color = buttonColors(true).disabledContentColor,
        strokeWidth = 2.dp
    )
}

@Composable
private fun ButtonContent(
    iconBefore: Int?,
    text: String?,
    testIdentifier: String,
    textAlign: TextAlign,
    iconAfter: Int?,
    clearSemantics: Boolean = false
) {
    if (iconBefore != null) {
        // Sizing in sp converted to dp makes the icon scale with the user's font scale, like the
        // text.
        val iconDp = with(LocalDensity.current) { 20.sp.toDp() }
        // The icon is decorative (null description), so the button is described by its text or
        // a11yText.
        Icon(
            painter = painterResource(id = iconBefore),
            contentDescription = null,
            modifier = Modifier.size(iconDp),
            tint = LocalContentColor.current
        )
        // The gap is added only after a leading icon. With both icons and no text, the two 8dp
        // spacers leave a 16dp gap.
        Spacer(modifier = Modifier.width(8.dp))
    }
    text?.let {
        TextControlButton(
            text = it,
            testIdentifier = testIdentifier,
            testElement = "button",
            textAlign = textAlign,
            clearSemantics = clearSemantics,
        )
    }
    if (iconAfter != null) {
        val iconDp = with(LocalDensity.current) { 20.sp.toDp() }
        // The spacer comes before the trailing icon, so nothing trails the icon at the button's
        // edge.
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = iconAfter),
            contentDescription = null,
            modifier = Modifier.size(iconDp),
            tint = LocalContentColor.current
        )
    }
}
