/*
 * Draws one inbox entry as a full-width outlined card: an envelope icon, with the title and date
 * stacked beside it. The item's id goes into the test tag, so each card in a list gets its own
 * tag. isRead only changes the title's weight.
 */
package com.selrorel.common.ui.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Prefix of the card's test tag; the tag reads InboxCard-<id>-clickable before handleUniqueTestId
 * processes it.
 */
private const val SCREEN_TEST_ID = "InboxCard"

/**
 * One inbox document. The whole card is one click target that calls item.onClick; an unread
 * document shows its title in bold.
 */
@Composable
fun InboxCard(item: InboxCardData, modifier: Modifier = Modifier) {
    // Surface's onClick overload gives the card click semantics and a ripple clipped to cardShape,
    // so the icon and texts need no handlers of their own.
    Surface(
        onClick = item.onClick,
        modifier = modifier
            .fillMaxWidth()
            .semantics { testTag = handleUniqueTestId("$SCREEN_TEST_ID-${item.id}-clickable") },
        shape = AppDimensions.cardShape,
        color = MeineBigTheme.colors.card.primary_background,
        border = BorderStroke(width = 1.dp, color = MeineBigTheme.colors.card.primary_outline),
    ) {
        Row(
            modifier = Modifier.padding(AppDimensions.regularContentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No content description: the icon is decorative, and the title and date texts carry
            // the meaning for screen readers.
            Icon(
                painter = painterResource(R.drawable.big_light_briefumschlag),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = MeineBigTheme.colors.card.primary_content,
            )
            // The gap equals the card's inner padding, so the spacing between icon and text
            // matches the spacing at the card's edges.
            Spacer(modifier = Modifier.width(AppDimensions.regularContentPadding))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = item.title,
                    style = if (item.isRead) MeineBigTheme.typography.textBodyMedium
                    else MeineBigTheme.typography.textBodyMediumBold,
                    color = MeineBigTheme.colors.card.primary_headline,
                )
                // The date is always regular weight and uses the text colour, not the headline
                // colour.
                Text(
                    text = item.date,
                    style = MeineBigTheme.typography.textBodyMedium,
                    color = MeineBigTheme.colors.card.primary_text,
                )
            }
        }
    }
}
