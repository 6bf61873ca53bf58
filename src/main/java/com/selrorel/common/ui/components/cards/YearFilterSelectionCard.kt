/*
 * Draws one selectable year option as a bordered card whose title, selection state and click
 * handler all come from a RadioCardData. When isSelected.value is true, the card fills with the
 * content colour, shows a checkmark and draws the title in the background colour. Otherwise the
 * fill is transparent and the title takes the content colour. A click only calls the item's
 * action. The card's own code never writes isSelected, so the selected look changes only when the
 * caller updates that value.
 */
package com.selrorel.common.ui.components.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Base of every test tag set below; each tag appends its own suffix to this prefix.
 */
private const val YEARFILTERSELECTIONCARD_TEST_ID = "YearFilterSelectionCard"

@Composable
fun YearFilterSelectionCard(
    radioButtonItem: RadioCardData,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Inside a Row this Spacer has zero width, so it adds no horizontal gap; it only makes the
        // outer row at least 8dp tall.
        Spacer(modifier = Modifier.height(8.dp))
        // The caller's modifier is applied to the Surface rather than the outer Row, so sizing or
        // padding passed in affects the card itself, with 8dp end padding chained after it.
        Surface(
            onClick = {
                radioButtonItem.action()
            },
            shape = AppDimensions.cardShape,
            color = MeineBigTheme.colors.card.primary_background,
            modifier = modifier
                .padding(end = 8.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .border(width = 3.dp, color = MeineBigTheme.colors.card.primary_content, shape = AppDimensions.cardShape)
                    .background(
                        color = if (radioButtonItem.isSelected.value) {
                            MeineBigTheme.colors.card.primary_content
                        } else {
                            Color.Transparent
                        }
                    )
            ) {
                // Width changes with selection: selected gives 20dp icon + 8dp icon padding + text
                // + 16dp end padding (text + 44dp), while unselected gives 16dp + text + 16dp
                // (text + 32dp), so the card grows by 12dp when chosen.
                if (radioButtonItem.isSelected.value) {
                    Icon(
                        painter = painterResource(R.drawable.big_icons_checkmark),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .height(15.dp)
                            .width(20.dp)
                            .semantics {
                                // The icon tag uses a fixed suffix, so every selected card passes
                                // the same input to handleUniqueTestId.
                                testTag = handleUniqueTestId(
                                    YEARFILTERSELECTIONCARD_TEST_ID + "-FilterSelectedIcon"
                                )
                            },
                        tint = MeineBigTheme.colors.card.primary_background
                    )
                }
                Text(
                    text = radioButtonItem.title,
                    color = if (radioButtonItem.isSelected.value) {
                        MeineBigTheme.colors.card.primary_background
                    } else {
                        MeineBigTheme.colors.card.primary_content
                    },
                    textAlign = TextAlign.Start,
                    lineHeight = AppDimensions.regularLineHeight,
                    overflow = TextOverflow.Visible,
                    style = hindMedium.titleSmall,
                    fontSize = 20.sp,
                    // Without the checkmark icon the title is padded on both sides
                    modifier = (if (radioButtonItem.isSelected.value) {
                        Modifier.padding(end = 16.dp)
                    } else {
                        Modifier.padding(horizontal = 16.dp)
                    }).semantics {
                        // The title is part of the tag, so cards with different titles get
                        // different inputs; two cards with the same title pass an identical
                        // string.
                        testTag = handleUniqueTestId(
                            YEARFILTERSELECTIONCARD_TEST_ID + "-SickNoteYear-${radioButtonItem.title}"
                        )
                    }
                )
            }
        }
    }
}

/**
 * The preview renders NavBarPreview with the dashboard route mocks and an empty content block, so
 * this card does not appear in it.
 */
@DefaultPreviews
@Composable
private fun SickNoteFilterPreview() {
    NavBarPreview(
        PreviewDefaultsRouteMocks.routeDashboard,
        PreviewDefaultsRouteMocks.navBarItems
    ) {
    }
}
