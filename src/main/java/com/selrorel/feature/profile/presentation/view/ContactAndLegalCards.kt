/*
 * Two stateless Compose cards for the profile screen, plus a preview. Each card draws an H5
 * heading, a 16 dp gap, then a column of labeled sections. Every section forwards its tap to
 * exactly one caller-supplied callback. No state is held here, so whatever a tap should do is left
 * to the callers of ContactCard and LegalCard.
 */
package com.selrorel.feature.profile.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.CardComponent
import com.selrorel.common.ui.designsystem.components.CardSection
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.previewHelpers.PreviewDefaultsRouteMocks
import com.selrorel.common.ui.util.VerticalSpacer
import com.selrorel.feature.profile.presentation.R

/**
 * Shows two sections in fixed order: write message, then feedback. The caller's modifier is
 * applied to the outer card only, not to the sections.
 */
@Composable
fun ContactCard(
    onWriteMessageClick: () -> Unit,
    onFeedbackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CardComponent(
        modifier = modifier,
    ) {
        TextHeading(
            type = TextHeadingType.H5,
            text = R.string.ProfileScreen_ContactBIGCard_Title,
        )

        VerticalSpacer(dp = 16.dp)

        CardSection(
            headingResId = R.string.ProfileScreen_ContactBIGCard_WriteMessageLabel,
            onClick = onWriteMessageClick,
        )

        // isLastSection is set only on this final section, so adding or reordering sections means
        // moving the flag to whichever comes last.
        CardSection(
            headingResId = R.string.ProfileScreen_ContactBIGCard_FeedbackLabel,
            isLastSection = true,
            onClick = onFeedbackClick,
        )
    }
}

/**
 * Shows five sections in fixed order: data privacy, terms of use, statistics, licenses, imprint.
 * Each callback is bound to exactly one of them.
 */
@Composable
fun LegalCard(
    onDataPrivacyClick: () -> Unit,
    onTermsOfUseClick: () -> Unit,
    onStatisticsClick: () -> Unit,
    onLicenseClick: () -> Unit,
    onImprintClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CardComponent(
        modifier = modifier,
    ) {
        TextHeading(
            type = TextHeadingType.H5,
            text = R.string.ProfileScreen_LegalsCard_Title,
        )

        VerticalSpacer(dp = 16.dp)

        CardSection(
            headingResId = R.string.ProfileScreen_LegalsCard_DataPrivacyLabel,
            onClick = onDataPrivacyClick,
        )

        CardSection(
            headingResId = R.string.ProfileScreen_LegalsCard_TermsOfUseLabel,
            onClick = onTermsOfUseClick,
        )

        CardSection(
            headingResId = R.string.ProfileScreen_LegalsCard_StatisticsLabel,
            onClick = onStatisticsClick,
        )

        CardSection(
            headingResId = R.string.ProfileScreen_LegalsCard_LicensesLabel,
            onClick = onLicenseClick,
        )

        // As in ContactCard, only the final section carries isLastSection = true.
        CardSection(
            headingResId = R.string.ProfileScreen_LegalsCard_ImprintLabel,
            isLastSection = true,
            onClick = onImprintClick,
        )
    }
}

/**
 * Renders the profile screen content inside the nav bar, with ProfileScreen as the current route
 * and mock nav bar items.
 */
@DefaultPreviews
@Composable
private fun ProfileScreenPreview() {
    NavBarPreview(
        currentRoute = NavigationProfile.ProfileScreen,
        navBarItems = PreviewDefaultsRouteMocks.navBarItems,
        content = ComposableSingletons.ProfileScreenKt.profileScreenPreview,
    )
}
