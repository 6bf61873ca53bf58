/*
 * Draws a selectable card: a Surface that runs the item's action on tap and holds a radio mark and
 * the item's title. Selection is read from radioButtonItem.isSelected.value, which drives both the
 * radio mark and the border colour. The card never changes that value itself, so the caller owns
 * selection and must update it, for example inside action, for the card to show a new state. A
 * preview renders one unselected and one selected mock card inside the navigation bar frame.
 */
package com.selrorel.common.ui.components.cards

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.ComponentMocks
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.extensions.toClearedUpperCamelCase

@Composable
fun RadioButtonCard(
    radioButtonItem: RadioCardData,
    modifier: Modifier = Modifier,
    testTag: String? = null
) {
    // Without a given testTag, the tag is built from the title through toClearedUpperCamelCase
    // plus "-Card". It is used only to build the title's test tag below.
    val tag = testTag ?: "${radioButtonItem.title.toClearedUpperCamelCase()}-Card"

    // Selected cards get a visible border, unselected ones a transparent one
    val backgroundColor = if (radioButtonItem.isSelected.value) MeineBigTheme.colors.card.primary_content else Color.Transparent

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8dp gap is inside the Column but outside the Surface, so it separates stacked cards
        // without being part of the clickable area.
        Spacer(modifier = Modifier.height(8.dp))
        val cardBackground = MeineBigTheme.colors.card.primary_background
        val cardShape = AppDimensions.cardShape
        // The click lambda is remembered per radioButtonItem, so recompositions with the same item
        // reuse it and a different item object gets a new one. It simply invokes the item's
        // action.
        Surface(
            onClick = remember(radioButtonItem) { { radioButtonItem.action.invoke() } },
            modifier = modifier.then(
                Modifier
                    .shadow(20.dp, shape = cardShape, clip = false)
                    .fillMaxWidth()
            ),
            shape = cardShape,
            color = cardBackground
        ) {
            // The border is drawn on the Row inside the Surface with the same card shape, so the
            // 3dp outline follows the card's corners. Border only draws, so switching between the
            // two colours does not shift the layout.
            Row(
                modifier = Modifier
                    .border(
                        shape = AppDimensions.cardShape,
                        width = 3.dp,
                        color = backgroundColor
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Padding comes before size, so the box takes 20+24+14 = 58dp of width and
                // 44+24+44 = 112dp of height. That 112dp sets the row's height whenever the title
                // is shorter.
                Box(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 44.dp, end = 14.dp, bottom = 44.dp)
                        .size(24.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // onClick = null makes the RadioButton a display-only mark, so taps fall
                    // through to the Surface and the whole card is one click target.
                    RadioButton(
                        selected = radioButtonItem.isSelected.value,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = MeineBigTheme.colors.card.primary_content,
                            unselectedColor = MeineBigTheme.colors.radioButton.backgroundFlat_deselected_enabled_outline
                        )
                    )

                }
                Text(
                    text = radioButtonItem.title,
                    modifier = Modifier.semantics {
                        // For the previews this builds "MakeSelection-Frequency-Title-Text", which
                        // passes through handleUniqueTestId before it is assigned.
                        this.testTag = handleUniqueTestId("$tag-Title-Text")
                    },
                    color = MeineBigTheme.colors.card.primary_headline,
                    fontSize = 20.sp,
                    lineHeight = AppDimensions.regularLineHeight,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Visible,
                    style = hindMedium.titleSmall
                )
            }
        }
    }
}

@DefaultPreviews
@Composable
private fun RadioButtonCardPreview() {
    NavBarPreview(
        currentRoute = PreviewDefaultsRouteMocks.routeDashboard,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems
    ) {
        RadioButtonCard(
            radioButtonItem = ComponentMocks.mockRadioCardUnselected,
            modifier = Modifier.fillMaxWidth(),
            testTag = "MakeSelection-Frequency"
        )
        // Both preview cards receive the same testTag, so their title tags are built from the same
        // string.
        RadioButtonCard(
            radioButtonItem = ComponentMocks.mockRadioCardSelected,
            modifier = Modifier.fillMaxWidth(),
            testTag = "MakeSelection-Frequency"
        )
    }
}
