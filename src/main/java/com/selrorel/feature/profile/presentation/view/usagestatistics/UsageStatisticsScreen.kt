/*
 * Shows a usage-statistics settings screen with an explanatory text, a divider, a single tracking
 * switch and a status line that reads active or deactivated. UsageStatisticsScreen is the stateful
 * entry point: it gets the view model through Hilt, collects its uiState with lifecycle awareness,
 * and passes a stable toggle callback to UsageStatisticsScreenUi. UsageStatisticsScreenUi renders
 * only from the state and lambdas it is given. Flipping the switch calls the view model's
 * onToggleValueChange, and the new value comes back through uiState, so the shown composables keep
 * no local copy of it. The preview drives the stateless UI with a default state and no-op
 * callbacks.
 */
package com.selrorel.feature.profile.presentation.view.usagestatistics

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.Switch
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.handleUniqueTestId

/**
 * Base for the switch's test tag; it gets the suffix "-toggle" and is passed through
 * handleUniqueTestId.
 */
private const val SCREEN_TEST_ID = "UsageStatisticsScreen"

@Composable
fun UsageStatisticsScreen(
    topBarBackButtonAction: () -> Unit,
    model: UsageStatisticsScreenViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen recomposes with each newly emitted state only while it is at least started.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Keyed on model so the same lambda instance is reused across recompositions when uiState
    // changes; a new lambda is created only if the view model instance changes.
    val onToggleValueChange = remember(model) {
        {
            model.onToggleValueChange()
        }
    }

    UsageStatisticsScreenUi(
        uiState = uiState,
        topBarBackButtonAction = topBarBackButtonAction,
        onToggleValueChange = onToggleValueChange
    )
}

/**
 * Stateless counterpart used by both the real screen and the preview, so the layout can be
 * rendered without a view model.
 */
@Composable
fun UsageStatisticsScreenUi(
    uiState: UsageStatisticsScreenUiState,
    topBarBackButtonAction: () -> Unit,
    onToggleValueChange: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Sends the system back gesture to the same action as the top bar back button, so both ways
    // out behave the same.
    BackHandler(
        onBack = topBarBackButtonAction
    )
    TopBarView(
        title = stringResource(id = R.string.UsageStatistics_Title),
        modifier = modifier,
        backButtonAction = topBarBackButtonAction,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MeineBigTheme.colors.backgroundFlat_background)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        horizontal = AppDimensions.regularContentPadding,
                        vertical = AppDimensions.regularContentPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextBody(
                    resourceId = R.string.UsageStatistics_Description,
                )

                Spacer(modifier = Modifier.height(32.dp))

                // The divider's vertical padding adds to the 32 dp spacer above and the 16 dp
                // spacer below, so the gaps around the line are larger than the spacer values
                // alone.
                HorizontalDivider(
                    modifier = Modifier
                        .padding(vertical = AppDimensions.regularContentPadding),
                    thickness = 1.dp,
                    color = MeineBigTheme.colors.card.primary_divider
                )

                Spacer(modifier = Modifier.height(16.dp))

                (uiState.isTrackingToggleOn.value).let { toggleValue ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the heading all the row width left after the switch is
                        // measured, so long text wraps instead of pushing the switch off screen.
                        TextHeading(
                            modifier = Modifier.weight(1f),
                            text = R.string.UsageStatistics_Toggle_Description,
                            type = TextHeadingType.H6,
                            color = MeineBigTheme.colors.backgroundFlat_text
                        )

                        // onToggle passes no argument, so no new value is sent from here; the
                        // result is read back through uiState.isTrackingToggleOn on the next
                        // recomposition.
                        Switch(
                            switchState = toggleValue,
                            onToggle = onToggleValueChange,
                            testTag = "$SCREEN_TEST_ID-toggle".handleUniqueTestId(),
                            isEnabled = true,
                        )
                    }

                    // Mirrors the same toggleValue as the switch: true shows the active string and
                    // false shows the deactivated one.
                    TextHeading(
                        text = if (toggleValue) {
                            R.string.UsageStatistics_Toggle_active
                        } else {
                            R.string.UsageStatistics_Toggle_deactivated
                        },
                        type = TextHeadingType.H6,
                        color = MeineBigTheme.colors.card.primary_content
                    )
                }
            }
        }
    )
}

@DefaultPreviews
@Composable
private fun UsageStatisticsScreenUiPreview() {
    // Wrapped in NavBarPreview with UsageStatistics as the current route so the screen is
    // previewed inside the nav bar; the default UsageStatisticsScreenUiState decides which status
    // string appears.
    NavBarPreview(
        currentRoute = NavigationProfile.UsageStatistics,
        navBarItems = AvailableNavBarItems.navBarItems,
        content = {
            UsageStatisticsScreenUi(
                uiState = UsageStatisticsScreenUiState(),
                topBarBackButtonAction = {},
                onToggleValueChange = {}
            )
        }
    )
}
