/*
 * Shows a failure screen with an icon, a title and two actions (start again, reset account), and
 * turns the view model's one-off events into effects. The outer composable collects uiEvent and
 * either calls one of its two navigation callbacks or stores the error data that drives a
 * status-code dialog. The inner UI composable is stateless and only forwards button clicks to the
 * view model. The error is kept in rememberSaveable state, and the dialog is shown exactly while
 * that state is non-null.
 */
package com.selrorel.feature.bitIam.presentation.view.appCode.change

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIamChangeAppCode
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonTertiary
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.handleTestId
import com.selrorel.common.ui.util.resourceEntryName
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.common.ui.R

@Composable
fun BitIamSetNewAppCodeFailureScreen(
    openCustomTabWithUri: (uri: String) -> Unit,
    navigateToEnterOldAppCodeScreen: () -> Unit,
    viewModel: BitIamEnterSetNewAppCodeFailureScreenViewModel = hiltViewModel()
) {
    // Null means no dialog. A ShowErrorDialog event sets it, and dismissing the dialog resets it
    // to null.
    val bitIamErrorState = rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }

    // Each event is handled once as it arrives. Events are not held in state, so a recomposition
    // does not replay a navigation.
    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            is BitIamSetNewAppCodeFailureScreenEvent.NavigateToAccountReset -> {
                // The URI comes from the event itself. This screen only passes it on to the
                // caller's custom tab opener.
                openCustomTabWithUri(event.uri)
            }

            BitIamSetNewAppCodeFailureScreenEvent.NavigateToEnterOldAppCodeScreen -> {
                navigateToEnterOldAppCodeScreen()
            }

            is BitIamSetNewAppCodeFailureScreenEvent.ShowErrorDialog -> {
                // A second error that arrives before the dialog is dismissed replaces the first,
                // so only the latest status code is shown.
                bitIamErrorState.value = event.error
            }
        }
    }

    // Button clicks go to view model methods as references. Any navigation that follows reaches
    // this screen only through the uiEvent flow above.
    BitIamSetNewAppCodeFailureScreenUI(
        onStartAgainClick = viewModel::onStartAgainClick,
        onResetClick = viewModel::onResetClick,
    )

    // Both arguments read the same state. The dialog can still show a null statusCode if the
    // stored error carries none.
    ErrorStatusCodeDialog(
        showDialog = bitIamErrorState.value != null,
        statusCode = bitIamErrorState.value?.statusCode,
        onDismiss = { bitIamErrorState.value = null }
    )
}

@Composable
internal fun BitIamSetNewAppCodeFailureScreenUI(
    onStartAgainClick: () -> Unit,
    onResetClick: () -> Unit,
) {
    // Disabled handler: system back keeps its default behaviour
    BackHandler(enabled = false) { }

    // Scroll is applied before padding, so the padding scrolls together with the content rather
    // than staying fixed around it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = AppDimensions.regularContentPadding,
                vertical = AppDimensions.regularContentPadding
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(48.dp))

        CustomImage(
            imageId = R.drawable.big_app_failure_icon,
            contentDescription = stringResource(id = R.string.BitIamSetNewAppCodeFailureScreen_Title),
         )

        Spacer(modifier = Modifier.height(48.dp))

        TextHeading(
            type = TextHeadingType.H5,
            text = R.string.BitIamSetNewAppCodeFailureScreen_Title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))

        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.BitIamSetNewAppCodeFailureScreen_StartAgain),
            onClick = onStartAgainClick,
            testIdentifier = handleTestId(
                identifier = resourceEntryName(R.string.BitIamSetNewAppCodeFailureScreen_StartAgain),
                element = "button",
            )
        )

        ButtonTertiary(
            modifier = Modifier.fillMaxWidth(),
            resourceId = R.string.BitIamSetNewAppCodeFailureScreen_ResetAccount,
            onClick = onResetClick
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}

@DefaultPreviews
@Composable
private fun BitIamSetNewAppCodeFailureScreenUIPreview() {
    // The preview passes a route with remainingAttempts set to 1, together with the standard nav
    // bar items.
    NavBarPreview(
        currentRoute = NavigationBitIamChangeAppCode.BitIamSetNewAppCodeFailureScreen(
            remainingAttempts = 1
        ),
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {}
}
