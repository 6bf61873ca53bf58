/*
 * Draws a full-width card in the theme's primary card background with a 1dp primary outline and
 * the shared card shape, holding a single body text from the common UI strings.
 */
package com.selrorel.dashboard.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme

/**
 * The dashboard's banner that invites the user to give feedback on the app.
 */
@Composable
fun AppFeedbackBannerCard(modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so any padding or size the caller sets
    // is applied first.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = MeineBigTheme.colors.card.primary_background,
        border = BorderStroke(1.dp, MeineBigTheme.colors.card.primary_outline),
        shape = AppDimensions.cardShape,
    ) {
        // The padding sits on the text, not the Surface, so the inset falls inside the border.
        TextBody(
            resourceId = R.string.FeedbackScreen_ThankYouText,
            modifier = Modifier.padding(AppDimensions.regularContentPadding),
        )
    }
}
