package com.selrorel.common.ui.components.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorel.common.ui.R
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.hindMedium
import com.selrorel.common.ui.util.handleUniqueTestId

@Composable
private fun PortraitMaxScale(
    testTagPrefixValue: String,
    modifier: Modifier = Modifier,
) {
    // The fixed 48 dp on each side leaves the tile width minus 96 dp for the centered text.
    Column(
        modifier = modifier
            .padding(horizontal = 48.dp, vertical = AppDimensions.regularContentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        BigtionaerIcon(testTagPrefixValue)
        Spacer(modifier = Modifier.height(8.dp))
        BigtionaerTitleText(testTagPrefixValue, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(12.dp))
        BigtionaerSubText(testTagPrefixValue, textAlign = TextAlign.Center)
        // This trailing gap adds 8 dp below the subtitle, on top of the bottom padding.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun BigtionaerTitleText(
    testTagPrefixValue: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        text = stringResource(id = R.string.HomeViewModel_BonusTitle),
        modifier = modifier.semantics {
            // The suffixes keep the three tags distinct under one prefix.
            testTag = handleUniqueTestId(testTagPrefixValue + "-titleText")
            // Hidden from accessibility services, but the test tag stays so UI tests can still
            // find the text.
            hideFromAccessibility()
        },
        color = MeineBigTheme.colors.card.primary_headline,
        style = hindMedium.titleSmall,
        textAlign = textAlign,
    )
}


@Composable
fun BigtionaerSubText(
    testTagPrefixValue: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
) {
    Text(
        text = stringResource(id = R.string.Dashboard_BonusSubTitle),
        modifier = modifier.semantics {
            testTag = handleUniqueTestId(testTagPrefixValue + "-text")
            // Like the title, this text is hidden from screen readers but still tagged for tests.
            hideFromAccessibility()
        },
        color = MeineBigTheme.colors.card.primary_content,
        style = hindMedium.labelMedium,
        lineHeight = 20.sp,
        textAlign = textAlign,
    )
}

@Composable
fun BigtionaerIcon(
    testTagPrefixValue: String,
    modifier: Modifier = Modifier,
    iconSize: Dp = 100.dp,
) {

    // Padding comes before the required size, so the icon takes iconSize plus
    // regularContentPadding on each side. requiredHeight and requiredWidth ignore parent
    // constraints, so a narrower parent crops the icon instead of shrinking it.
    Icon(
        painter = painterResource(id = R.drawable.big_light_bigtionaer),
        contentDescription = null,
        modifier = modifier
            .padding(AppDimensions.regularContentPadding)
            .semantics {
                testTag = handleUniqueTestId(testTagPrefixValue + "-icon")
            }
            .requiredHeight(iconSize)
            .requiredWidth(iconSize),
        tint = MeineBigTheme.colors.card.primary_special_content,
    )
}
