/*
 * Builds two profile-screen pieces from callbacks and keeps no state of its own beyond each row's
 * remembered interaction source. InsuranceCardDetails stacks a heading, a tappable row showing the
 * given kvnr with a copy icon, a divider and a tappable row for ordering a new card, and sends
 * each tap to its callback. MyDataCard wraps MyDataCardContent in a CardComponent and hands it the
 * profile and four callbacks unchanged.
 */
package com.selrorel.feature.profile.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.selrorel.common.ui.R as CommonUi
import com.selrorel.common.ui.components.Divider
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.CardComponent
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.feature.profile.domain.model.Profile
import com.selrorel.feature.profile.presentation.R

// Shows the health insurance number with its copy and reorder actions.
@Composable
fun InsuranceCardDetails(
    kvnr: String,
    onCopyKvnrClick: () -> Unit,
    onNewInsuranceCardOrderClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 16dp padding applies on every side, so with the spacer below it the heading starts 32dp
    // from the top edge.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(16.dp))
        TextHeading(
            type = TextHeadingType.H6,
            text = R.string.ProfileScreen_Button_CopyHealthInsuranceNumber,
            color = MeineBigTheme.colors.backgroundGraphic_text,
        )
        // fillMaxWidth comes before clickable, so the whole width is the tap target; the padding
        // comes after clickable, so its 8dp above and 16dp below also respond to taps.
        Row(
            // The rows are tappable without a ripple indication.
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onCopyKvnrClick() },
                )
                .padding(top = 8.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives the text all width the icon leaves free, which keeps the icon at
            // the right edge even for a long kvnr.
            TextBody(
                text = kvnr,
                modifier = Modifier.weight(1f),
                color = MeineBigTheme.colors.backgroundGraphic_text,
            )
            // The icon has no click handler of its own, since the row takes the tap; its content
            // description reuses the heading's label.
            Icon(
                painterResource(CommonUi.drawable.big_icons_copy),
                stringResource(R.string.ProfileScreen_Button_CopyHealthInsuranceNumber),
                tint = MeineBigTheme.colors.backgroundGraphic_text,
            )
        }
        // Separates the copy action from the order action.
        Divider()
        // This row repeats the first row's layout, and its remember call sits at a different
        // position, so it gets its own MutableInteractionSource rather than sharing the first one.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onNewInsuranceCardOrderClick() },
                )
                .padding(top = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Passes a string resource id instead of a resolved string, unlike the kvnr row above.
            TextBody(
                resourceId = R.string.ProfileScreen_Button_OrderNewHealthInsuranceNumber,
                modifier = Modifier.weight(1f),
                color = MeineBigTheme.colors.backgroundGraphic_text,
            )
            // Trailing icon, again with the row's label as its content description.
            Icon(
                painterResource(CommonUi.drawable.big_icons_winkel_rechts),
                stringResource(R.string.ProfileScreen_Button_OrderNewHealthInsuranceNumber),
                tint = MeineBigTheme.colors.backgroundGraphic_text,
            )
        }
    }
}

/**
 * Each change callback is forwarded under a shorter parameter name.
 */
@Composable
fun MyDataCard(
    profile: Profile,
    onChangeLastNameClick: () -> Unit,
    onChangeAddressClick: () -> Unit,
    onChangeContactDataClick: () -> Unit,
    onChangeBankAccountClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CardComponent(
        modifier = modifier,
    ) {
        // cardScope receives the receiver of CardComponent's content lambda, handing that scope on
        // to MyDataCardContent.
        MyDataCardContent(
            profile = profile,
            onLastNameClick = onChangeLastNameClick,
            onAddressClick = onChangeAddressClick,
            onContactDataClick = onChangeContactDataClick,
            onBankAccountClick = onChangeBankAccountClick,
            cardScope = this,
        )
    }
}
