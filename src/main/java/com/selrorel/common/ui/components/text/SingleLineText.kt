/*
 * Draws a string on one line inside a custom layout whose reported height and vertical shift come
 * from the text style's font size. HindFontSingleLineText turns the font size into a target height
 * and an upward offset in dp, then passes both to CustomClipLayout. That layout measures its
 * single Text child and reports a height of target height plus offset. It places the child shifted
 * by that offset, so the parent sees a tighter box than the Text's own measured height.
 */
package com.selrorel.common.ui.components.text

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.toClearedUpperCamelCase

@Composable
fun HindFontSingleLineText(
    text: String,
    modifier: Modifier = Modifier,
    fontStyle: TextStyle = LocalTextStyle.current,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    // Apply negative values to lift text, positive values to sink text
    verticalOffset: Dp = 0.dp,
    // Apply positive values to enlarge the clip height and avoid clipping
    additionalBottomPadding: Dp = 0.dp,
    textAlign: TextAlign? = null,
    testTag: String? = null
) {
    // Testing helper
    val handleTestIdText = testTag ?: "${text.toClearedUpperCamelCase()}-HindFontSingleLineText"

    val density = LocalDensity.current
    val fontSizeDp = with(density) { fontStyle.fontSize.toDp() }
    // Extra height below the font size to prevent over-clipping
    val bottomPadding = fontSizeDp / 8f
    // For a 24 sp style at font scale 1, fontSizeDp is 24 dp, bottomPadding is 3 dp and clipHeight
    // is 27 dp, while yOffset below becomes -8 dp plus verticalOffset.
    val clipHeight = fontSizeDp + bottomPadding + additionalBottomPadding
    // Lifts the text by a third of the font size
    val yOffset = -(fontSizeDp / 3f) + verticalOffset

    CustomClipLayout(
        clipHeight = clipHeight,
        yOffset = yOffset,
        modifier = modifier,
    ) {
        // Remembering the lambda keyed on the tag id keeps the same semantics block across
        // recompositions until the id changes.
        val testTagSemantics: SemanticsPropertyReceiver.() -> Unit = remember(handleTestIdText) {
            {
                this.testTag = handleUniqueTestId("$handleTestIdText-Text")
            }
        }

        // maxLines 1 with softWrap false keeps the text on one line, and the height modifiers hold
        // it between the font size and clipHeight, centred vertically.
        Text(
            text = text,
            maxLines = 1,
            overflow = overflow,
            textAlign = textAlign,
            style = fontStyle,
            softWrap = false,
            modifier = Modifier
                .defaultMinSize(minHeight = fontSizeDp)
                .heightIn(
                    max = clipHeight
                )
                .wrapContentHeight(
                    align = Alignment.CenterVertically,
                    unbounded = false
                )
                .semantics(properties = testTagSemantics),
        )
    }
}

@Composable
private fun CustomClipLayout(
    clipHeight: Dp,
    yOffset: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current

    // The policy is rebuilt only when density, clipHeight or yOffset change.
    val measurePolicy = remember(density, clipHeight, yOffset) {
        // Only the first measurable is used, and it is measured with the incoming constraints
        // unchanged.
        MeasurePolicy { measurables, constraints ->
            val placeable = measurables.first().measure(constraints)
            val clipHeightPx = with(density) { clipHeight.toPx() }
            val yOffsetPx = with(density) { yOffset.toPx() }
            // At density 2, 27 dp and -8 dp become 54 px and -16 px, so the reported height is 38
            // px, truncated toward zero.
            layout(
                width = placeable.width,
                height = (clipHeightPx + yOffsetPx).toInt()
            ) {
                // A negative offset moves the child up, so its top lies above this layout's
                // bounds.
                placeable.placeRelative(0, yOffsetPx.toInt())
            }
        }
    }

    Layout(
        modifier = modifier,
        measurePolicy = measurePolicy,
        content = content
    )
}

@Composable
@DefaultPreviews
private fun SingleLineTextPreview() {
    NavBarPreview(
        currentRoute = PreviewDefaultsRouteMocks.routeDashboard,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems,
    ) {
        HindFontSingleLineText("Guten Morgen Alex Im Kaffeehaus")
    }
}
