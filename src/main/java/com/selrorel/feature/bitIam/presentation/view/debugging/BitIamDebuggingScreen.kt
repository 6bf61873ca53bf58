/*
 * Builds a debugging screen for the bitIam feature: a scrolling column of buttons, with three
 * dialogs layered over it. Buttons either call the navigation callbacks passed in by the caller,
 * or call methods on a Hilt-provided view model. The view model reports results back through a
 * one-shot event flow and a lifecycle-aware state flow. Events set dialog state held in this
 * composable, or run side effects such as opening a custom tab or navigating. The dialogs after
 * the Box read that state and clear it on dismiss, so showing and hiding a dialog is always a
 * round trip through these holders.
 */
package com.selrorel.feature.bitIam.presentation.view.debugging

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.buttons.ButtonPrimary
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.common.ui.components.text.TextHeading
import com.selrorel.common.ui.components.text.TextHeadingType
import com.selrorel.common.ui.designsystem.components.dialogs.ErrorStatusCodeDialog
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.util.ObserveAsEvents
import com.selrorel.feature.bitIam.presentation.view.welcome.dialog.NoLockActiveDialog

/**
 * Passed as screenTestId to NoLockActiveDialog, so that dialog's elements are tagged as belonging
 * to this screen.
 */
private const val SCREEN_TEST_ID = "BitIamDebuggingScreen"

/**
 * The opt-in is needed because BasicAlertDialog, used for the link alert at the bottom, is
 * experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BitIamDebuggingScreen(
    onWelcomeLoginClick: () -> Unit,
    onWelcomeRegistrationClick: () -> Unit,
    on2FAClick: () -> Unit,
    onBiometrieSetupClick: () -> Unit,
    on2FALoginClick: () -> Unit,
    onNavigateToSystemSecuritySettings: () -> Unit,
    onIdentificationClick: () -> Unit,
    onLifecycleEvent: (Lifecycle.Event, Map<String, String>) -> Unit,
    onNavigateToExternalApproval: () -> Unit,
    on2FALoginWithDeviceSharingClick: () -> Unit,
    on2FALoginWithDeviceSharingDeclinedClick: () -> Unit,
    onNavigateToDashboard: () -> Unit,
    onNavigateToSoftwareLicences: () -> Unit,
    onNavigateToUsageStatistics: () -> Unit,
    onChangeAppCode: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BitIamDebuggingScreenViewModel = hiltViewModel(),
) {
    // The context is read here during composition because composition locals cannot be read inside
    // the event lambda below, which needs a context for openCustomTabWithUri.
    val context = LocalContext.current

    // Collection pauses while the lifecycle is below STARTED. The only field read from this state
    // is bitIamErrorData, which supplies the error dialog's status code.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Both Boolean flags use rememberSaveable, so an open error or no-lock dialog is still open
    // after a configuration change or activity recreation.
    val showErrorDialog = rememberSaveable { mutableStateOf(false) }
    val showNoLockActiveDialog = rememberSaveable { mutableStateOf(false) }
    // This holder uses plain remember, unlike the flags above, so an open alert is lost on
    // recreation. Null means no alert is shown, and a newer ShowAlertDialog event replaces the one
    // on screen.
    val alertDialog = remember { mutableStateOf<BitIamDebuggingScreenEvent.ShowAlertDialog?>(null) }

    // Each event either sets dialog state or runs a side effect at once. ShowErrorDialog only
    // flips the flag; the code the dialog shows comes from uiState at render time, not from the
    // event itself.
    ObserveAsEvents(flow = viewModel.uiEvent) { event ->
        when (event) {
            is BitIamDebuggingScreenEvent.ShowErrorDialog -> showErrorDialog.value = true

            is BitIamDebuggingScreenEvent.ShowNoLockActiveDialog -> showNoLockActiveDialog.value = true

            is BitIamDebuggingScreenEvent.OpenCustomTabWithUri -> openCustomTabWithUri(context, event.uri)

            is BitIamDebuggingScreenEvent.ShowAlertDialog -> alertDialog.value = event

            is BitIamDebuggingScreenEvent.NavigateToExternalApprovalScreen -> onNavigateToExternalApproval()
        }
    }

    // Children of a Box are drawn in order, so the background image lies under the scrolling
    // column.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background is decorative, hence the null contentDescription. Crop fills the screen
        // while keeping the aspect ratio, and the TopStart anchor means any overflow is cut from
        // the bottom and right edges.
        Image(
            painter = painterResource(id = MeineBigTheme.backgrounds.full),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopStart,
            contentScale = ContentScale.Crop,
        )

        // fillMaxSize comes before verticalScroll, so the scroll viewport is the whole screen
        // while children get unbounded height. Padding after verticalScroll insets the scrolled
        // content rather than the viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Unlike the background, the logo has a content description, so accessibility services
            // announce it.
            Image(
                painter = painterResource(id = R.drawable.big_logo_kompakt_weiss_neu),
                contentDescription = "Welcome Image",
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )

            TextHeading(
                type = TextHeadingType.H6,
                text = "BitIAM",
                "",
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Buttons whose onClick is a caller callback navigate directly. Buttons bound to
            // viewModel:: references run view model logic, and their visible outcome arrives only
            // later through uiEvent or uiState.
            ButtonPrimary(text = "Welcome Login", onClick = onWelcomeLoginClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))

            ButtonPrimary(text = "Welcome Registierung", onClick = onWelcomeRegistrationClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            // Navigation to the external approval screen is never wired to a button here. It
            // happens only when the view model emits NavigateToExternalApprovalScreen.
            ButtonPrimary(text = "Web-Login Freigabe", onClick = viewModel::onExternalLoginClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonPrimary(text = "Zusätzliches Gerät freigeben", onClick = viewModel::onAdditionalAppBindingClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            // This button does not navigate on its own. Any dialog that follows depends on which
            // event the view model emits, for example ShowNoLockActiveDialog or ShowErrorDialog.
            ButtonPrimary(text = "1FA Anmeldung", onClick = viewModel::checkDisplayLockSecured, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonPrimary(text = "2FA App-Code Vergabe", onClick = on2FAClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonPrimary(text = "Identifikation", onClick = onIdentificationClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonPrimary(text = "Biometrie Einrichtung", onClick = onBiometrieSetupClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonPrimary(text = "2FA Login mit App Code", onClick = on2FALoginClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonPrimary(text = "2FA Login mit Gerätefreigabe", onClick = on2FALoginWithDeviceSharingClick, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonPrimary(
                text = "2FA Login mit Gerätefreigabe - Freigabe abgelehnt",
                onClick = on2FALoginWithDeviceSharingDeclinedClick,
                "",
                modifier = Modifier.fillMaxWidth(),
            )

            // The wider 32 dp gap separates the flow buttons above from the cache, user and
            // app-code actions below.
            Spacer(modifier = Modifier.height(32.dp))

            ButtonPrimary(text = "bitIAM Cache löschen", onClick = viewModel::clearBitIamCache, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonPrimary(text = "bitIAM User zurücksetzen", onClick = viewModel::onResetUserClicked, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            // Two buttons share the label "Change App Code". This primary one calls the caller's
            // onChangeAppCode callback.
            ButtonPrimary(text = "Change App Code", onClick = onChangeAppCode, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            // This secondary one calls the view model's changeAppCode, so the two differ only by
            // button style on screen.
            ButtonSecondary(text = "Change App Code", onClick = viewModel::changeAppCode, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            // The URI buttons rely on the view model emitting OpenCustomTabWithUri, which opens
            // the URI through the context captured above, or emitting a ShowAlertDialog event.
            ButtonSecondary(text = "Email Change Uri", onClick = viewModel::onGetEmailChangeUri, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonSecondary(text = "Change Password Uri", onClick = viewModel::onGetPasswordChangeUri, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(8.dp))

            ButtonSecondary(text = "Manage Devices Uri", onClick = viewModel::onGetManageDevicesUri, "", modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "Account Delete Uri", onClick = viewModel::onGetAccountDeleteUri, "", modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(16.dp))

            // Each divider uses the theme's card divider color and standard content padding, so
            // the section breaks match the rest of the app.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = AppDimensions.regularContentPadding),
                thickness = 1.dp,
                color = MeineBigTheme.colors.card.primary_divider,
            )

            TextHeading(
                type = TextHeadingType.H6,
                text = "Screens",
                "",
            )

            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "Screen Nutzungsstatistiken", onClick = onNavigateToUsageStatistics, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "Screen Dashboard", onClick = onNavigateToDashboard, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "Softwarelizenzen", onClick = onNavigateToSoftwareLicences, "", modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(16.dp))

            HorizontalDivider(
                modifier = Modifier.padding(vertical = AppDimensions.regularContentPadding),
                thickness = 1.dp,
                color = MeineBigTheme.colors.card.primary_divider,
            )

            TextHeading(
                type = TextHeadingType.H6,
                text = "OGS 2.0",
                "",
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Every button in this section calls a view model method directly. Responses surface
            // only through the events handled above, such as an alert dialog or the error dialog.
            ButtonSecondary(text = "Profile - OGS 2.0", onClick = viewModel::onGetProfile, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "Consents:GET - OGS 2.0", onClick = viewModel::onGetConsents, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "Consents:PUT - OGS 2.0", onClick = viewModel::onPutConsents, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "getInboxMessages:GET - OGS 2.0", onClick = viewModel::onGetInboxMessages, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "getInboxUnreadCount:GET - OGS 2.0", onClick = viewModel::onGetInboxUnreadCount, "", modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "getSickNotes:GET - OGS 2.0", onClick = viewModel::onGetSickNotes, "", modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "getInsurantDocument (PDF):GET - OGS 2.0", onClick = viewModel::getInsurantDocument, "", modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "payment-option :PUT - OGS 2.0", onClick = viewModel::putPaymentOption, "", modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "bonus measures :GET - OGS 2.0", onClick = viewModel::getBonusMeasures, "", modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(16.dp))

            ButtonSecondary(text = "bonus catalog :GET - OGS 2.0", onClick = viewModel::getBonusCatalog, "", modifier = Modifier.fillMaxWidth())

            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // Placed outside the Box so it is not part of the scrolling layout. Visibility is driven only
    // by showNoLockActiveDialog, and only onCloseDialog resets it.
    NoLockActiveDialog(
        showNoLockActiveDialog = showNoLockActiveDialog.value,
        screenTestId = SCREEN_TEST_ID,
        onCloseDialog = { showNoLockActiveDialog.value = false },
        onNavigateToSystemSecuritySettings = onNavigateToSystemSecuritySettings,
        onLifecycleEvent = { event, data -> onLifecycleEvent(event, data.orEmpty()) },
    )

    // The safe call passes a null status code while bitIamErrorData is null. The dialog is visible
    // whenever the flag is true, whatever the code is. onLifecycleEvent is forwarded unchanged
    // here, whereas the no-lock dialog's map is adapted with orEmpty.
    ErrorStatusCodeDialog(
        showDialog = showErrorDialog.value,
        statusCode = uiState.bitIamErrorData?.statusCode,
        onDismiss = { showErrorDialog.value = false },
        onLifecycleEvent = onLifecycleEvent,
    )

    // Binding the value with let gives the content lambda a fixed reference to the current event.
    // Dismissing sets the holder to null, which removes the dialog on the next recomposition.
    alertDialog.value?.let { dialog ->
        BasicAlertDialog(onDismissRequest = { alertDialog.value = null }) {
            // wrapContentWidth and wrapContentHeight let the surface size itself to the text.
            // Large shapes and the default alert-dialog tonal elevation make it match a standard
            // Material3 alert.
            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                shape = MaterialTheme.shapes.large,
                tonalElevation = AlertDialogDefaults.TonalElevation,
            ) {
                // The 40 dp padding applies inside the surface, between its edge and the text.
                Box(modifier = Modifier.padding(40.dp), contentAlignment = Alignment.TopStart) {
                    Text(
                        text = buildAnnotatedString {
                            // With a URL the whole text becomes a clickable link
                            if (dialog.url != null) {
                                // A LinkAnnotation.Url is opened by Compose's default URI handler
                                // when tapped, so no click handler is attached here. The span
                                // style only sets how the link looks.
                                withLink(
                                    link = LinkAnnotation.Url(
                                        url = dialog.url,
                                        styles = TextLinkStyles(
                                            style = SpanStyle(
                                                color = Color.Blue,
                                                fontWeight = FontWeight.Bold,
                                                textDecoration = TextDecoration.Underline,
                                            ),
                                        ),
                                    ),
                                ) {
                                    // In both branches the same dialog.text is appended, so a URL
                                    // changes only styling and clickability, never the wording.
                                    append(dialog.text)
                                }
                            } else {
                                // Without a URL the text is plain and not clickable.
                                append(dialog.text)
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * The content lambda is empty, so the preview builds no BitIamDebuggingScreen and needs no Hilt
 * view model. It renders only the nav bar scaffold, with the current route set to this screen's
 * route.
 */
@DefaultPreviews
@Composable
private fun BitIamDebuggingScreenPreview() {
    NavBarPreview(
        currentRoute = NavigationBitIam.BitIamDebuggingScreen,
        navBarItems = AvailableNavBarItems.navBarItems,
    ) {
    }
}
