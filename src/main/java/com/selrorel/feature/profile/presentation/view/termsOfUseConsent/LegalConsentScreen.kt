/*
 * Shows a legal-consent screen where the user ticks a terms-of-use box and a privacy-policy box
 * and then confirms. LegalConsentScreen is the stateful entry point: it collects the view model's
 * uiState, passes it together with the view model's handlers into the stateless
 * LegalConsentScreenUi, and routes one-off uiEvents to the caller's navigation and link callbacks
 * or to an error dialog. Checkbox changes and link clicks go only to the view model, which decides
 * whether the confirm button is enabled or loading. The preview renders the stateless UI with
 * fixed values.
 */
package com.selrorel.feature.profile.presentation.view.termsOfUseConsent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.coredomain.model.DataError
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonInline
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.dialogs.ErrorDialog
import com.selrorel.common.ui.components.image.CustomImage
import com.selrorel.common.ui.components.inputs.CheckBoxRow
import com.selrorel.common.ui.components.text.TextBody
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.common.ui.util.VerticalSpacer

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass only the flag and
 * the navigation callbacks, while previews and tests can supply their own.
 */
@Composable
fun LegalConsentScreen(
    isLoginWithAnotherUser: Boolean,
    navigateToWelcomeScreen: () -> Unit,
    openCustomTabWithUri: (String) -> Unit,
    onLoginWithOtherUserOverWelcomeScreenWebLoginClick: () -> Unit,
    viewModel: TermsOfUseConsentScreenViewModel = hiltViewModel(),
) {
    // A non-null value means the error dialog is shown and null hides it; rememberSaveable keeps
    // the value across configuration changes.
    val errorState = rememberSaveable { mutableStateOf<DataError?>(null) }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // uiState is not updated while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Events are handled once as they arrive, unlike uiState, so a navigation or link request is
    // not repeated on recomposition.
    ObserveAsEvents(viewModel.uiEvent) { event ->
        when (event) {
            is TermsOfUseConsentScreenViewModelUiEvent.OpenCustomTabWithUri -> {
                openCustomTabWithUri(event.uri)
            }

            TermsOfUseConsentScreenViewModelUiEvent.NavigateToWelcomeScreen -> {
                navigateToWelcomeScreen()
            }

            is TermsOfUseConsentScreenViewModelUiEvent.ShowErrorDialog -> {
                // Setting the error here recomposes the screen and makes the ErrorDialog below
                // visible.
                errorState.value = event.error
            }
        }
    }

    // isLoginWithAnotherUser comes from the caller rather than from uiState, while every other
    // value and handler comes from the view model.
    LegalConsentScreenUi(
        isLoginWithAnotherUser = isLoginWithAnotherUser,
        isConfirmationButtonEnabled = uiState.isConfirmationButtonEnabled,
        isConfirmationLoading = uiState.isConfirmationLoading,
        onConfirmationButtonClick = viewModel::onConfirmationButtonClick,
        onTermsOfUseCheckedChange = viewModel::onTermsOfUseCheckedChange,
        onPrivacyPolicyCheckedChange = viewModel::onPrivacyPolicyCheckedChange,
        privacyPolicyChecked = uiState.privacyPolicyChecked,
        termsOfUseChecked = uiState.termsOfUseChecked,
        onTermsOfUseLinkClick = viewModel::onTermsOfUseLinkClick,
        onPrivacyPolicyLinkClick = viewModel::onPrivacyPolicyLinkClick,
        onLoginWithOtherUserOverWelcomeScreenWebLoginClick = onLoginWithOtherUserOverWelcomeScreenWebLoginClick,
    )

    // Closing the dialog clears the error first and then always navigates to the welcome screen,
    // so the user never stays on this screen after an error.
    ErrorDialog(
        onCloseClick = {
            errorState.value = null
            navigateToWelcomeScreen()
        },
        showDialog = errorState.value != null,
    )
}

/**
 * The button is enabled while both boxes are unchecked, because the enabled flag is an independent
 * input and does not follow from the checkbox values.
 */
@DefaultPreviews
@Composable
private fun LegalConsentScreenUiPreview() {
    // Hosts the UI inside a nav-bar preview that uses the given route and the app's nav bar items.
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIam2FaApprovalScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
        LegalConsentScreenUi(
            isLoginWithAnotherUser = false,
            isConfirmationButtonEnabled = true,
            isConfirmationLoading = false,
            onConfirmationButtonClick = {
            },
            onTermsOfUseCheckedChange = { },
            onPrivacyPolicyCheckedChange = { },
            privacyPolicyChecked = false,
            termsOfUseChecked = false,
            onTermsOfUseLinkClick = { },
            onPrivacyPolicyLinkClick = { },
            onLoginWithOtherUserOverWelcomeScreenWebLoginClick = { },
        )
    }
}

/**
 * Holds no state of its own: every value arrives as a parameter and every interaction is reported
 * through a callback, which keeps it usable from the preview.
 */
@Composable
fun LegalConsentScreenUi(
    isLoginWithAnotherUser: Boolean,
    isConfirmationButtonEnabled: Boolean,
    isConfirmationLoading: Boolean,
    modifier: Modifier = Modifier,
    onConfirmationButtonClick: () -> Unit,
    onTermsOfUseCheckedChange: (Boolean) -> Unit,
    onPrivacyPolicyCheckedChange: (Boolean) -> Unit,
    privacyPolicyChecked: Boolean,
    termsOfUseChecked: Boolean,
    onTermsOfUseLinkClick: () -> Unit,
    onPrivacyPolicyLinkClick: () -> Unit,
    onLoginWithOtherUserOverWelcomeScreenWebLoginClick: () -> Unit,
) {
    // The outer column fills the screen, draws the background, scrolls, and applies regular
    // padding on all sides.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MeineBigTheme.colors.backgroundFlat_background)
            .verticalScroll(rememberScrollState())
            .padding(
                horizontal = AppDimensions.regularContentPadding,
                vertical = AppDimensions.regularContentPadding,
            ),
    ) {
        // Holds the image, the texts and both checkboxes, while the confirm button sits after this
        // column at the outer level.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            VerticalSpacer(48.dp)
            CustomImage(
                imageId = R.drawable.datenschutzbestimmung,
                modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            )
            VerticalSpacer(48.dp)
            TextHeading(
                text = R.string.LegalConsentScreen_Header,
                type = TextHeadingType.H4,
                textAlign = TextAlign.Center,
            )
            VerticalSpacer(8.dp)
            TextBody(
                resourceId = R.string.LegalConsentScreen_Description,
                a11yId = R.string.LegalConsentScreen_Description_A11y,
            )
            VerticalSpacer(32.dp)
            // Ticking the box and tapping the inline link are separate actions: the box reports
            // through onTermsOfUseCheckedChange, and the link only triggers onTermsOfUseLinkClick.
            CheckBoxRow(
                checked = termsOfUseChecked,
                onCheckedChange = onTermsOfUseCheckedChange,
                a11yText = stringResource(id = R.string.LegalConsentScreen_AgreeTermsOfUse),
                content = {
                    Column {
                        TextBody(
                            resourceId = R.string.LegalConsentScreen_AgreeTermsOfUse,
                        )
                        ButtonInline(
                            resourceId = R.string.LegalConsentScreen_AgreeTermsOfUseLink,
                            onClick = onTermsOfUseLinkClick,
                            a11yText = stringResource(id = R.string.LegalConsentScreen_AgreeTermsOfUseLink_A11y),
                        )
                    }
                },
            )
            VerticalSpacer(12.dp)
            // Follows the same pattern as the terms row, wired to the privacy-policy check state
            // and the privacy-policy link callback.
            CheckBoxRow(
                checked = privacyPolicyChecked,
                onCheckedChange = onPrivacyPolicyCheckedChange,
                a11yText = stringResource(id = R.string.LegalConsentScreen_PrivacyPolicy),
                content = {
                    Column {
                        TextBody(
                            resourceId = R.string.LegalConsentScreen_PrivacyPolicy,
                        )
                        ButtonInline(
                            resourceId = R.string.LegalConsentScreen_PrivacyPolicyLink,
                            onClick = onPrivacyPolicyLinkClick,
                            a11yText = stringResource(id = R.string.LegalConsentScreen_PrivacyPolicyLink_A11y),
                        )
                    }
                },
            )
        }
        VerticalSpacer(32.dp)
        // When isLoginWithAnotherUser is true, a tap goes to the caller's web-login callback and
        // the view model's onConfirmationButtonClick is not called. The enabled and loading states
        // apply in both cases.
        ButtonPrimary(
            resourceId = R.string.LegalConsentScreen_ConfirmationButton,
            onClick = if (isLoginWithAnotherUser) {
                onLoginWithOtherUserOverWelcomeScreenWebLoginClick
            } else {
                onConfirmationButtonClick
            },
            enabled = isConfirmationButtonEnabled,
            isLoading = isConfirmationLoading,
        )
        VerticalSpacer(24.dp)
    }
}
