/*
 * Builds card layouts from Compose Material 3 pieces, styled with the MeineBigTheme card colors.
 * CardComponent wraps caller content in a full-width, elevated, padded card. CardSection draws one
 * titled row: a heading, an optional chevron, spinner or switch at the end, optional body lines
 * and a closing divider. It picks the trailing control from which callbacks are non-null, and it
 * greys out and locks the row while a progress indicator is shown.
 */
package com.selrorel.common.ui.designsystem.components

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.Switch
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName

/**
 * Every card gets full width, 6dp rounded corners and 20dp elevation; only the colors can be
 * overridden, and they default to the theme's primary card background.
 */
@Composable
fun CardComponent(
    modifier: Modifier = Modifier,
    colors: CardColors = CardDefaults.cardColors(
        containerColor = MeineBigTheme.colors.card.primary_background
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        colors = colors,
        elevation = CardDefaults.cardElevation(
            defaultElevation = 20.dp
        )
    ) {
        // The inner column adds 16dp padding on all sides and supplies the ColumnScope that
        // content runs in.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            content()
        }
    }
}

/**
 * The section starts 16dp below whatever sits above it, and isLastSection decides whether it
 * closes with a divider.
 */
@Composable
fun CardSection(
    @StringRes headingResId: Int,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    checked: Boolean? = null,
    content: List<String> = emptyList(),
    isLastSection: Boolean = false,
    showProgressIndicator: Boolean = false
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        VerticalSpacer(16.dp)
        // Taps register only when a click handler exists and nothing is loading, so a second tap
        // cannot fire while the spinner shows.
        val enabled = onClick != null && !showProgressIndicator
        // Remembered so the row's click lambda keeps the same identity across recompositions until
        // onClick changes.
        val onRowClick: () -> Unit = remember(onClick) {
            {
                onClick?.invoke()
            }
        }
        // The indication is null, so taps on the row give no ripple feedback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = enabled,
                    onClick = onRowClick
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the heading all width left over by the trailing control, which keeps
            // that control at the row's end; while loading, the heading uses the disabled headline
            // color.
            TextHeading(
                type = TextHeadingType.H6,
                text = headingResId,
                color = if (showProgressIndicator) {
                    MeineBigTheme.colors.card.primary_headline_disabled
                } else {
                    MeineBigTheme.colors.card.primary_headline
                },
                modifier = Modifier.weight(1f),
            )

            // Branch order lets a click handler win: if both onClick and onCheckedChange are
            // given, only the chevron or spinner is drawn and no switch appears; with neither, the
            // row has no trailing control.
            when {
                onClick != null -> {
                    if (showProgressIndicator) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = MeineBigTheme.colors.card.primary_content,
                            strokeWidth = 1.dp
                        )
                    } else {
                        // The chevron reuses the heading string as its accessibility description.
                        Icon(
                            painter = painterResource(id = R.drawable.big_icons_winkel_rechts),
                            contentDescription = stringResource(headingResId),
                            tint = MeineBigTheme.colors.card.primary_headline
                        )
                    }
                }

                onCheckedChange != null -> {
                    // The switch's test tag and content description both come from the heading
                    // resource's entry name with the "input" element.
                    val inputTestId = handleTestId(
                        identifier = resourceEntryName(headingResId),
                        element = "input"
                    )
                    // Keyed on checked so the lambda sees the current state rather than the one
                    // from its first composition.
                    val onToggle = remember(onCheckedChange, checked) {
                        {
                            // A missing state toggles to off
                            onCheckedChange(checked == false)
                        }
                    }
                    // A null checked renders the switch off and disabled.
                    Switch(
                        onToggle = onToggle,
                        testTag = inputTestId,
                        contentDescription = inputTestId,
                        switchState = checked == true,
                        isEnabled = checked != null
                    )
                }
            }


        }

        // Only the lines before the first blank entry are shown, so the 8dp gap is added only when
        // that prefix is non-empty; for ["A", "", "B"] the gap appears and only "A" renders, while
        // ["", "B"] shows nothing.
        content.takeWhile { it.isNotBlank() }.takeIf { it.isNotEmpty() }?.let {
            VerticalSpacer(8.dp)
        }

        // Uses the same prefix as above: rendering stops at the first blank string and drops every
        // later line.
        content.takeWhile { it.isNotBlank() }.forEach {
            TextBody(
                text = it,
                color = MeineBigTheme.colors.card.primary_text
            )
        }

        // Non-last sections get 16dp below their body and then a divider; the last section ends
        // right after its text.
        if (!isLastSection) {
            VerticalSpacer(16.dp)
            HorizontalDivider()
        }
    }
}
