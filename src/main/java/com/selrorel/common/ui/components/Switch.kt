/*
 * Draws a two-state toggle switch in Compose, with one variant that keeps its own state and one
 * whose caller holds it. SelfContainedSwitch stores a boolean, flips it on each tap and passes the
 * new value to Switch. Switch draws CustomSwitch and lays a transparent overlay on top of it. The
 * overlay takes the taps, triggers haptic feedback and sets the test tag and spoken description.
 * CustomSwitch maps the selected and enabled flags to theme colors, an icon and a handle offset,
 * and animates toward those targets, so the visual state changes only when a new switchState
 * reaches it.
 */
package com.selrorel.common.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.selrorel.common.ui.R
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.extensions.conditional
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * A switch component that handles its own state internally.
 *
 * @param onToggle Callback that's invoked when the switch is toggled, with the new state
 * @param testTag The test tag for UI testing
 * @param modifier Modifier for customizing the layout
 * @param initialState The initial state of the switch (default: true)
 * @param isEnabled Whether the switch is enabled (default: true)
 * @param contentDescription Optional content description for accessibility
 */
@Composable
fun SelfContainedSwitch(
    onToggle: (Boolean) -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    initialState: Boolean = true,
    isEnabled: Boolean = true,
    contentDescription: String? = null,
) {
    // The state is remembered, so initialState is read only on first composition; later changes to
    // that argument do not reset the switch.
    val switchState = remember { mutableStateOf(initialState) }

    // The wrapper flips the stored value first and then reports it, so a switch showing true calls
    // onToggle(false) on the next tap.
    Switch(
        onToggle = {
            switchState.value = !switchState.value
            onToggle(switchState.value)
        },
        testTag = testTag,
        modifier = modifier,
        switchState = switchState.value,
        isEnabled = isEnabled,
        contentDescription = contentDescription,
    )
}

/**
 * A switch component that shows a custom view.
 *
 * @param onToggle Callback that's invoked when the switch is toggled
 * @param testTag The test tag for UI testing
 * @param modifier Modifier for customizing the layout
 * @param switchState The current state of the switch (default: true)
 * @param isEnabled Whether the switch is enabled (default: true)
 * @param contentDescription Optional content description for accessibility
 */
@Composable
fun Switch(
    onToggle: () -> Unit,
    testTag: String,
    modifier: Modifier = Modifier,
    switchState: Boolean = true,
    isEnabled: Boolean = true,
    contentDescription: String? = null,
) {
    // The interaction source is remembered so clickable keeps one instance across recompositions;
    // with indication set to null below, no ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    val hapticFeedback = LocalHapticFeedback.current

    // The 52 by 44 dp box is taller than the 32 dp track, so the tappable overlay reaches above
    // and below the visible switch, which stays centered.
    Box(
        modifier =
            modifier
                .height(44.dp)
                .width(52.dp),
        contentAlignment = Alignment.Center,
    ) {
        CustomSwitch(
            selected = switchState,
            enabled = isEnabled,
        )
        // When no contentDescription is passed, the generic switch string is used; the
        // state-specific action text is appended to it further down.
        val defaultContentDescription = contentDescription ?: stringResource(R.string.Switch_SwitchDescription)
        val activateDescription = stringResource(R.string.Switch_ActivateDescription)
        val DeactivateDescription = stringResource(R.string.Switch_DeactivateDescription)

        // Transparent overlay on top of the switch that handles clicks and accessibility
        Box(
            modifier =
                Modifier
                    .matchParentSize()
                    .conditional(isEnabled) {
                        // The click handler is attached only when isEnabled is true, so a disabled
                        // switch ignores taps entirely; onToggle runs before the haptic pulse.
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onToggle()
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            },
                        )
                    }
                    .semantics(mergeDescendants = false) {
                        // The tag is built from the caller's testTag with a fixed suffix and
                        // passed through handleUniqueTestId before it is set.
                        this.testTag = handleUniqueTestId("$testTag-toggleSwitch")
                        // A description is set only for an enabled switch. It names the action a
                        // tap would perform: an on switch gets the deactivate text and an off
                        // switch gets the activate text.
                        if (isEnabled) {
                            this.contentDescription =
                                if (switchState) {
                                    "$defaultContentDescription $DeactivateDescription"
                                } else {
                                    "$defaultContentDescription $activateDescription"
                                }
                        }
                    }
                    .zIndex(1f),
        )
    }
}

/**
 * Draws the visual switch only and handles no clicks. Switch places the click and accessibility
 * overlay above it, so using this alone gives a display-only switch.
 */
@Composable
fun CustomSwitch(
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val targetColor: Color
    val targetHandleColor: Color
    val targetIconColor: Color
    val targetIconRes: Int
    val targetStroke: Color
    val targetHandleSize: Dp

    // Each of the four selected and enabled combinations assigns all six targets; the else branch
    // is the case where the switch is neither selected nor enabled. Selected states use 20 dp and
    // deselected states use 0 dp for the handle value.
    when {
        selected && enabled -> {
            targetColor = MeineBigTheme.colors.switch.backgroundFlat_selected_enabled_background
            targetHandleColor = MeineBigTheme.colors.switch.backgroundFlat_selected_enabled_handle
            targetIconColor = MeineBigTheme.colors.switch.backgroundFlat_selected_enabled_icon
            targetIconRes = R.drawable.big_icons_checkmark
            targetStroke = MeineBigTheme.colors.switch.backgroundFlat_selected_enabled_outline
            targetHandleSize = 20.dp
        }

        !selected && enabled -> {
            targetColor = MeineBigTheme.colors.switch.backgroundFlat_deselected_enabled_background
            targetHandleColor = MeineBigTheme.colors.switch.backgroundFlat_deselected_enabled_handle
            targetIconColor = MeineBigTheme.colors.switch.backgroundFlat_deselected_enabled_icon
            targetIconRes = R.drawable.big_icons_cross
            targetStroke = MeineBigTheme.colors.switch.backgroundFlat_deselected_enabled_outline
            targetHandleSize = 0.dp
        }

        selected && !enabled -> {
            targetColor = MeineBigTheme.colors.switch.backgroundFlat_selected_disabled_background
            targetHandleColor = MeineBigTheme.colors.switch.backgroundFlat_selected_disabled_handle
            targetIconColor = MeineBigTheme.colors.switch.backgroundFlat_selected_disabled_icon
            targetIconRes = R.drawable.big_icons_checkmark
            targetStroke = MeineBigTheme.colors.switch.backgroundFlat_selected_disabled_outline
            targetHandleSize = 20.dp
        }

        else -> {
            targetColor = MeineBigTheme.colors.switch.backgroundFlat_deselected_disabled_background
            targetHandleColor = MeineBigTheme.colors.switch.backgroundFlat_deselected_disabled_handle
            targetIconColor = MeineBigTheme.colors.switch.backgroundFlat_deselected_disabled_icon
            targetIconRes = R.drawable.big_icons_cross
            targetStroke = MeineBigTheme.colors.switch.backgroundFlat_deselected_disabled_outline
            targetHandleSize = 0.dp
        }
    }

    // Each animated value moves from its previous target toward the new one on recomposition, so a
    // toggle fades the colors rather than switching them at once.
    val color by animateColorAsState(targetColor)
    val handleColor by animateColorAsState(targetHandleColor)
    val iconColor by animateColorAsState(targetIconColor)
    val stroke by animateColorAsState(targetStroke)
    // Despite the target's name, this value is used only as a horizontal offset for the handle,
    // not as its size.
    val handlePosition by animateDpAsState(targetHandleSize)

    Box(
        modifier =
            modifier
                .width(52.dp)
                .height(32.dp)
                .border(
                    width = 2.dp,
                    color = stroke,
                    shape = RoundedCornerShape(100.dp),
                )
                .background(color, RoundedCornerShape(100.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The 24 dp handle starts centered in the 52 dp track and is shifted by handlePosition
        // minus 10 dp. Selected gives 20 − 10 = +10 dp, so the handle spans 24 to 48 dp and sits 4
        // dp from the right edge. Deselected gives 0 − 10 = −10 dp, so it spans 4 to 28 dp.
        Box(
            modifier =
                Modifier
                    .offset(x = handlePosition - 10.dp)
                    .size(24.dp)
                    .background(handleColor, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The icon resource changes at once while only its tint animates. It has no
            // description of its own because the overlay in Switch supplies the spoken text.
            Icon(
                painter = painterResource(id = targetIconRes),
                contentDescription = null,
                modifier = Modifier,
                tint = iconColor,
            )
        }
    }
}

/**
 * Preview entry point that fills the screen with a gray, centered column and applies MeineBigTheme
 * inside it.
 */
@DefaultPreviews
@Composable
private fun DefaultSwitchPreview() {
    Column(
        modifier =
            Modifier
                .background(Color.Gray)
                .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MeineBigTheme {
        }
    }
}
