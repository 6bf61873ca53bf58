/*
 * Shows the screen a user sees when two-factor login has locked the app. It offers buttons to
 * reset, contact support or close. BitIam2FALoginAppLockedScreen is the stateful entry point: it
 * reads state from the view model, handles one-shot view model events and keeps the error and
 * bottom-sheet flags. The stateless BitIam2FALoginAppLockedScreenUI only lays out the content and
 * passes taps back through callbacks, which is what lets the preview draw it without a view model.
 */
package com.selrorel.feature.bitIam.presentation.view.login.locked

import androidx.compose.foundation.background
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.selrorel.common.ui.R
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.components.buttons.ButtonInline
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.text.TextBodyAnnotated
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.feature.bitIam.domain.model.error.BitIamErrorData
import com.selrorel.feature.bitIam.presentation.view.welcome.bottomSheet.CustomerSupportBottomSheet

@Composable
fun BitIam2FALoginAppLockedScreen(
    onNavigateToWelcomeScreen: () -> Unit,
    onDialerClick: () -> Unit,
    navigateToCommonContactWebPage: (url: String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BitIam2FALoginAppLockedScreenViewModel = hiltViewModel()
) {
    // The context is kept so the event handler can open a custom tab, since that happens outside
    // composition.
    val context = LocalContext.current
    // Reading value here recomposes the screen on each state emission, and collection pauses while
    // the lifecycle is below STARTED.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    // A non-null value means the error dialog is showing; rememberSaveable keeps it across
    // configuration changes.
    val errorData = rememberSaveable { mutableStateOf<BitIamErrorData?>(null) }
    // Controls whether the customer support bottom sheet is composed, and also survives
    // recreation.
    val showContactScreen = rememberSaveable { mutableStateOf(false) }
    // Rebuilt on every recomposition from the base website URL in state plus the contact path
    // resource, so it follows the latest uiState.
    val contactUrl = uiState.baseWebsiteUrl + stringResource(R.string.BitIamWelcomeScreen_UrlContact)

    // Each event is handled once: a tab opens, the error is stored to drive the dialog below, or
    // navigation happens.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            is BitIam2FALoginAppLockedScreenUiEvent.OpenCustomTabWithUri -> openCustomTabWithUri(context, event.uri)
            is BitIam2FALoginAppLockedScreenUiEvent.ShowErrorDialog -> errorData.value = event.error
            is BitIam2FALoginAppLockedScreenUiEvent.NavigateToCommonContactWebPage -> {
                // The event carries no URL, so the URL built on this screen is passed on.
                navigateToCommonContactWebPage(contactUrl)
            }
        }
    }

    // Reset goes to the view model, but contact only flips the local flag, so opening the sheet
    // never reaches the view model.
    BitIam2FALoginAppLockedScreenUI(
        modifier = modifier,
        onResetClick = viewModel::onResetClick,
        onContactClick = { showContactScreen.value = true },
        onNavigateToWelcomeScreen = onNavigateToWelcomeScreen
    )

    // The sheet exists only while the flag is true, and dismissing it clears the flag. A contact
    // form tap is handed to the view model, and any event it emits is handled above.
    if (showContactScreen.value)
        CustomerSupportBottomSheet(
            onDismissRequest = { showContactScreen.value = false },
            onServiceHotlineClick = onDialerClick,
            onContactFormClick = viewModel::onContactFormClick
        )

    // Always composed, with visibility taken from errorData. Dismissing clears the error before
    // going to the welcome screen, so the dialog does not show again.
    ErrorStatusCodeDialog(
        showDialog = errorData.value != null,
        statusCode = errorData.value?.statusCode,
        onDismiss = {
            errorData.value = null
            onNavigateToWelcomeScreen()
        }
    )
}

/**
 * Stateless layout with no view model access, so it works in previews and with any callbacks.
 */
@Composable
fun BitIam2FALoginAppLockedScreenUI(
    onResetClick: () -> Unit,
    onContactClick: () -> Unit,
    onNavigateToWelcomeScreen: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer column fills the screen, scrolls, and applies the same content padding on all
    // sides.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = AppDimensions.regularContentPadding,
                vertical = AppDimensions.regularContentPadding
            )
    ) {
        // weight(1f) gives this block the height left over after the buttons, which keeps the
        // three buttons at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // Add some space from the top
            Spacer(Modifier.height(32.dp))

            // IMAGE CONTENT
            CustomImage(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                imageId = R.drawable.big_app_locked
            )

            Spacer(Modifier.height(48.dp))

            // HEADING
            TextHeading(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                type = TextHeadingType.H4,
                text = R.string.BitIam2FALoginAppLockedScreen_Title
            )

            Spacer(Modifier.height(8.dp))

            // DESCRIPTION
            TextBodyAnnotated(resourceId = R.string.BitIam2FALoginAppLockedScreen_Description)
        }

        // BUTTON RESET
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            resourceId = R.string.BitIam2FALoginAppLockedScreen_Button_Reset,
            onClick = onResetClick
        )

        // The buttons run from primary reset, to secondary contact, to the inline close that
        // leaves for the welcome screen.
        Spacer(Modifier.height(24.dp))

        // BUTTON CONTACT
        ButtonSecondary(
            modifier = Modifier.fillMaxWidth(),
            resourceId = R.string.BitIam2FALoginAppLockedScreen_Button_Contact,
            onClick = onContactClick
        )

        Spacer(Modifier.height(24.dp))

        // BUTTON CLOSE
        ButtonInline(
            modifier = Modifier.fillMaxWidth(),
            resourceId = R.string.BitIam2FALoginAppLockedScreen_Button_Close,
            onClick = onNavigateToWelcomeScreen
        )

        Spacer(Modifier.height(8.dp))
    }
}

/**
 * Draws the stateless layout inside NavBarPreview with this screen's route and the app's nav bar
 * items, using no-op callbacks.
 */
@DefaultPreviews
@Composable
private fun BitIam2FALoginAppLockedScreenUIPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FALoginAppLockedScreen,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        BitIam2FALoginAppLockedScreenUI(
            onResetClick = { },
            onContactClick = { },
            onNavigateToWelcomeScreen = { }
        )
    }
}
