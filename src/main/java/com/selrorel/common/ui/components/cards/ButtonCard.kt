/*
 * Draws a full-width card with a title row, an optional info button, an optional primary button
 * and a secondary button that is always shown, stacked top to bottom. The card's tag comes from
 * testTag or is built from the title, and the title and info button tags are built from it. The
 * two buttons take their test ids straight from primaryIdentifier and secondaryIdentifier, so they
 * do not depend on the card tag. A preview renders the card inside the navigation bar preview
 * host.
 */
package com.selrorel.common.ui.components.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.selrorel.common.ui.components.buttons.BlueInfoButton
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.dialogs.DialogData
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.extensions.toClearedUpperCamelCase
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * The primary button exists only when primaryButtonText is non-null, so onPrimaryButtonClick has
 * no effect otherwise. onLifecycleEvent is passed only to the info button and goes unused when
 * infoButtonDialogData is null.
 */
@Composable
fun ButtonCard(
    titleText: String,
    secondaryButtonText: String,
    primaryIdentifier: String,
    secondaryIdentifier: String,
    modifier: Modifier = Modifier,
    primaryButtonText: String? = null,
    onPrimaryButtonClick: () -> Unit = {},
    onSecondaryButtonClick: () -> Unit = {},
    infoButtonDialogData: DialogData? = null,
    testTag: String? = null,
    onLifecycleEvent: ((Lifecycle.Event, Map<String, String>) -> Unit)? = null
) {
    // Falls back to a tag derived from the title when no explicit test tag is given
    val cardTestTag = testTag ?: "${titleText.toClearedUpperCamelCase()}-Card"

    // The shadow and the Surface share AppDimensions.cardShape, so the drawn shadow follows the
    // same rounded outline as the 1dp border.
    Surface(
        modifier = modifier
            .shadow(elevation = 20.dp, shape = AppDimensions.cardShape, clip = false)
            .fillMaxWidth(),
        shape = AppDimensions.cardShape,
        color = MeineBigTheme.colors.card.primary_background,
        border = BorderStroke(
            width = 1.dp,
            color = MeineBigTheme.colors.card.primary_outline
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(AppDimensions.regularContentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the info button to the trailing edge while the title stays at
            // the start; without the button, the title sits alone at the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    modifier = Modifier.semantics {
                        // With testTag "Offer-Card", the string handed to handleUniqueTestId is
                        // "Offer-Card-Title-Text".
                        this.testTag = handleUniqueTestId("$cardTestTag-Title-Text")
                    },
                    style = hindMedium.titleSmall,
                    text = titleText,
                    color = MeineBigTheme.colors.card.primary_headline,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = AppDimensions.regularLineHeight,
                    overflow = TextOverflow.Visible
                )

                // The info button tag is built from the same card tag but is not passed through
                // handleUniqueTestId, unlike the title tag. With "Offer-Card" it is
                // "Offer-Card-InfoButton".
                infoButtonDialogData?.let {
                    BlueInfoButton(
                        it,
                        testTag = "$cardTestTag-InfoButton",
                        onLifecycleEvent = onLifecycleEvent
                    )
                }
            }

            // This fixed 8dp gap separates the title row from whichever button comes first.
            Spacer(modifier = Modifier.height(8.dp))

            // The trailing spacer sits inside this block so that, without a primary button, the
            // secondary button sits a single 8dp below the title instead of 16dp.
            primaryButtonText?.let {
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    text = primaryButtonText,
                    onClick = onPrimaryButtonClick,
                    testIdentifier = primaryIdentifier
                )

                Spacer(modifier = Modifier.height(8.dp))
            }

            // The secondary button is always rendered as the last element of the column.
            ButtonSecondary(
                modifier = Modifier.fillMaxWidth(),
                text = secondaryButtonText,
                onClick = onSecondaryButtonClick,
                testIdentifier = secondaryIdentifier
            )
        }
    }
}

@DefaultPreviews
@Composable
private fun ButtonCardPreview() {
    NavBarPreview(
        currentRoute = PreviewDefaultsRouteMocks.routeDashboard,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems
    ) {
        // Every optional part except onLifecycleEvent is filled in, so the preview shows the info
        // button and both buttons. Because testTag is left null, the title-derived card tag is
        // used.
        ButtonCard(
            titleText = "SampleCard",
            primaryButtonText = "Primary",
            secondaryButtonText = "Secondary",
            primaryIdentifier = "SampleCard-Primary-Button",
            secondaryIdentifier = "SampleCard-Secondary-Button",
            infoButtonDialogData = DialogData(
                title = "Info",
                text = "More info here!",
            )
        )
    }
}
