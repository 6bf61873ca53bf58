/*
 * Draws a two-option toggle from three stacked layers: a rounded outlined background, a sliding
 * highlight pill and a row of two transparent buttons. The chosen option is kept as 1 (left) or 2
 * (right) in saveable state. A tap calls selectOption, which animates the pill's x offset between
 * 0 and half the inner width, records the option and then runs the caller's callback. Text colours
 * are recomputed from the option on each recomposition. The pill's draw pass stores the half width
 * in a local variable that selectOption reads as its target, and when idle it snaps the pill right
 * if option 2 is selected.
 */
package com.selrorel.common.ui.components.buttons

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleUniqueTestId
import kotlinx.coroutines.launch

/**
 * isLeftButtonSelected only seeds the saved option, because rememberSaveable keeps its first value
 * and ignores later changes to this argument.
 */
@Composable
fun SegmentedButton(textLeftButton: String,
                    textRightButton: String,
                    onClickLeftButton: () -> Unit,
                    onClickRightButton: () -> Unit,
                    modifier: Modifier = Modifier,
                    contentDescriptionLeftButton: String? = null,
                    contentDescriptionRightButton: String? = null,
                    testTag: String? = null,
                    isLeftButtonSelected: Boolean = true
) {

    // Both buttons share this tag and are told apart by their buttonValue suffix.
    val testTagSnapshot = testTag ?: "SegmentedButtonBar"

    val segmentedButtonColorScheme = MeineBigTheme.colors.segmentedButton

    val backgroundGraphicBackgroundColor = segmentedButtonColorScheme.backgroundGraphic_background

    val backgroundGraphicOutlineColor = segmentedButtonColorScheme.backgroundGraphic_outline

    val backgroundGraphicSelectedBackgroundColor = segmentedButtonColorScheme.backgroundGraphic_selected_background

    val backgroundGraphicSelectedTextColor = segmentedButtonColorScheme.backgroundGraphic_selected_text

    val backgroundGraphicEnabledTextColor = segmentedButtonColorScheme.backgroundGraphic_enabled_text

    val coroutineScope = rememberCoroutineScope()
    // Pill x offset in pixels: 0 puts it on the left and backgroundWidth puts it on the right.
    val selectingButtonXOffset = remember { Animatable(0f) }
    // These colour states are overwritten on each recomposition by the selectedOption check
    // further down.
    val textColorLeft = remember { mutableStateOf(backgroundGraphicEnabledTextColor)}
    val textColorRight = remember { mutableStateOf(backgroundGraphicEnabledTextColor)}
    // 1 means left and 2 means right; the value survives configuration changes.
    val selectedOption = rememberSaveable { mutableIntStateOf(if(!isLeftButtonSelected) 2 else 1) }
    // True while a slide runs, so the pill canvas does not snap the offset mid-animation.
    val animationRunning = remember { mutableStateOf(false) }
    // A plain variable, not state: the highlight canvas writes half its width here while drawing,
    // and selectOption reads it as the right-hand target.
    var backgroundWidth = 0f

    // Direction comes from the current offset, not from the option: an offset of 0 slides right,
    // anything else slides left. For example, with backgroundWidth 164, tapping right at offset 0
    // animates 0 to 164 over 300 ms. Tapping the option that is already selected changes nothing.
    val selectOption = { option: Int ->
        if (selectedOption.intValue != option) animationRunning.apply { value = true }
        if(selectedOption.intValue != option && selectingButtonXOffset.value == 0f) {
            // animateTo suspends, so it runs in a coroutine to keep the click handler from
            // blocking; the running flag clears only after the slide finishes.
            coroutineScope.launch {
                selectingButtonXOffset.animateTo(
                    targetValue = backgroundWidth,
                    animationSpec = tween(300)
                )
                animationRunning.apply { value = false }
            }
            // The option is set at once, before the slide ends, so the text colours swap
            // immediately while the pill is still moving.
            selectedOption.apply { intValue = option }
        } else if (selectedOption.intValue != option && selectingButtonXOffset.value != 0f) {
            // It is already on the right side, move it to the left
            coroutineScope.launch {
                selectingButtonXOffset.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(300)
                )
                animationRunning.apply { value = false }
            }
            selectedOption.apply { intValue = option }
        }
    }

    // Selected text takes one colour and the other button takes the enabled colour; this is
    // evaluated on every recomposition.
    if(selectedOption.intValue == 1) {
        textColorLeft.apply { value = backgroundGraphicSelectedTextColor }
        textColorRight.apply { value = backgroundGraphicEnabledTextColor }
    } else {
        textColorRight.apply { value = backgroundGraphicSelectedTextColor }
        textColorLeft.apply { value = backgroundGraphicEnabledTextColor }
    }

    Column{
        // Height is held between 48 and 64 dp; the three children match this size and are ordered
        // by zIndex 1, 2 and 3.
        Box(modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp, max = 64.dp)) {

            Box(modifier = Modifier
                .matchParentSize()
                .zIndex(1f)) {
                // Background
                Canvas(modifier = Modifier
                    .matchParentSize()
                    .border(
                        1.dp,
                        backgroundGraphicOutlineColor,
                        RoundedCornerShape(24.dp)
                    )) {
                    // The 24 dp radius matches the rounded border drawn by the modifier above, so
                    // fill and outline share one outline.
                    val radius = CornerRadius(24.dp.toPx(), 24.dp.toPx())
                    val path = Path().apply {
                        addRoundRect(
                            RoundRect(
                                Rect(
                                    offset = Offset.Zero,
                                    size = size
                                ),
                                topLeft = radius,
                                topRight = radius,
                                bottomLeft = radius,
                                bottomRight = radius
                            )
                        )
                    }
                    drawPath(
                        path = path,
                        color = backgroundGraphicBackgroundColor
                    )
                }
            }

            // Inset by 4 dp so the pill sits inside the border; its 20 dp radius is the outer 24
            // dp minus this inset.
            Box(modifier = Modifier
                .matchParentSize()
                .zIndex(2f)
                .padding(4.dp)) {
                Canvas(modifier = Modifier.matchParentSize()) {
                    // For example, an inner width of 328 px gives 164, which is both the pill
                    // width and its right-hand offset.
                    backgroundWidth = size.width / 2f
                    val radius = CornerRadius(20.dp.toPx(), 20.dp.toPx())
                    // When option 2 is selected but the offset is not on the right (after
                    // restoring state, starting with the right option chosen, or after a width
                    // change), the pill jumps there without animating.
                    if(!animationRunning.value){
                        if(selectedOption.intValue == 2
                            && selectingButtonXOffset.value != backgroundWidth){
                            coroutineScope.launch {
                                selectingButtonXOffset.snapTo(backgroundWidth)
                            }
                        }
                    }

                    // The pill spans from the current offset to offset plus half the width, over
                    // the full inner height.
                    val path = Path().apply {
                        this.addRoundRect(
                            RoundRect(
                                rect = Rect(
                                    offset = Offset(selectingButtonXOffset.value, 0f),
                                    size = Size(backgroundWidth, this@Canvas.size.height)
                                ),
                                topLeft = radius,
                                topRight = radius,
                                bottomLeft = radius,
                                bottomRight = radius
                            )
                        )
                    }

                    drawPath(
                        path = path,
                        color = backgroundGraphicSelectedBackgroundColor
                    )

                }
            }

            // The buttons sit on top with transparent containers, so the pill and background show
            // through them.
            Box(modifier = Modifier
                .matchParentSize()
                .zIndex(3f)
                .padding(4.dp)) {
                Row(modifier = Modifier.matchParentSize()) {
                    // selectOption runs before the caller's callback, so the option is already
                    // updated when onClickLeftButton runs.
                    SelectionButton(
                        text = textLeftButton,
                        onClick = {
                            selectOption(1)
                            onClickLeftButton()
                        },
                        textColor = textColorLeft.value,
                        modifier = Modifier.weight(1f),
                        testTag = testTagSnapshot,
                        buttonValue = 1,
                        contentDescription = contentDescriptionLeftButton
                    )
                    // Each button takes weight 1, so each is half of the inner width minus 4 dp,
                    // while the pill covers a full half including half the gap.
                    Spacer(modifier = Modifier.width(8.dp))
                    SelectionButton(
                        text = textRightButton,
                        onClick = {
                            selectOption(2)
                            onClickRightButton()
                        },
                        textColor = textColorRight.value,
                        modifier = Modifier.weight(1f),
                        testTag = testTagSnapshot,
                        buttonValue = 2,
                        contentDescription = contentDescriptionRightButton
                    )
                }
            }

        }
    }
}

/**
 * Draws one transparent full-size button with coloured text; buttonValue is used only to build the
 * text's test tag.
 */
@Composable
private fun SelectionButton(text: String,
                            onClick: () -> Unit,
                            textColor: Color,
                            buttonValue: Int,
                            modifier: Modifier = Modifier,
                            testTag: String? = null,
                            contentDescription: String? = null) {
    val enabledBackgroundColor = remember { mutableStateOf(Color.Transparent)}

    // Animates the box background toward the colour held in enabledBackgroundColor, which starts
    // transparent.
    val backgroundColor = animateColorAsState(
        enabledBackgroundColor.value,
        label = "button color"
    )

    Box(modifier = modifier
        .background(backgroundColor.value)){
        // Zero content padding keeps the label from being squeezed inside the small weighted slot.
        Button(
            onClick = { onClick() },
            modifier = modifier.fillMaxSize(),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = text,
                modifier = Modifier.semantics {
                    // Builds a tag such as "SegmentedButtonBar-text-button-2" and passes it
                    // through handleUniqueTestId.
                    this.testTag = handleUniqueTestId("$testTag-text-button-$buttonValue")
                    // contentDescription is set only when one is given, so the text's own
                    // semantics are left unchanged otherwise.
                    if (contentDescription != null) {
                        this.contentDescription = contentDescription
                    }
                },
                style = hindMedium.labelMedium.copy(
                    color = textColor
                )
            )
        }
    }
}

/**
 * Preview with default arguments, so the left option starts selected.
 */
@Composable
@DefaultPreviews
private fun SegmentedButtonPreview() {
    MeineBigTheme {
        SegmentedButton(
            textLeftButton = "Left",
            textRightButton = "Right",
            onClickLeftButton = {},
            onClickRightButton = {}
        )
    }
}
