/*
 * Renders the support contact screen: a hosting composable takes the lifecycle observer and two
 * actions from a Hilt-provided ContactViewModel and hands them to a stateless UI composable, which
 * the preview can also drive with no-op values. The UI shows an intro text, three telephone
 * entries built by the private TelephoneItem, and a button to the web form, all in a scrollable
 * column under a top bar whose back action comes from the model. Each entry's number and phone
 * icon call makeCall with that number and the current Context. All visible text and spoken labels
 * come from string resources, and the orientation only decides whether spacers are added.
 */
package com.selrorel.userSupport.views

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.selrorel.common.navigation.routes.AvailableNavBarItems
import com.selrorel.common.navigation.routes.features.NavigationDashboard
import com.selrorel.common.ui.R
import com.selrorel.common.ui.components.bar.TopBarView
import com.selrorel.common.ui.components.buttons.ButtonInline
import com.selrorel.common.ui.components.buttons.ButtonSecondary
import com.selrorel.common.ui.components.indicators.ScrollIndicator
import com.selrorel.common.ui.previewHelpers.DefaultPreviews
import com.selrorel.common.ui.previewHelpers.NavBarPreview
import com.selrorel.common.ui.theme.AppDimensions
import com.selrorel.common.ui.theme.MeineBigTheme
import com.selrorel.common.ui.theme.bigTextRegular
import com.selrorel.common.ui.util.TalkBackHelper
import com.selrorel.common.ui.util.ViewModelLifecycle
import com.selrorel.common.ui.util.handleUniqueTestId
import com.selrorel.common.ui.util.makeCall
import com.selrorel.userSupport.viewModels.ContactViewModel

/**
 * Prefix for every test tag on this screen; each tag adds a suffix and then goes through
 * handleUniqueTestId, except the inline number button, which gets the prefixed id as
 * testIdentifier directly.
 */
private const val SCREEN_TEST_ID = "ContactScreen"
/**
 *  Screen that displays the contact information, wiring the [ContactViewModel] to the UI.
 */
@Composable
fun ContactScreen(
    model: ContactViewModel = hiltViewModel()
) {
    // The observer is read from the model and forwarded, so the UI composable never touches the
    // model; the two actions are wrapped in lambdas that call the model only when invoked, not
    // during composition.
    val lifecycleObserver = model.lifecycleObserver
    ContactScreenUi(
        lifecycleObserver = lifecycleObserver,
        navigateToWebForm = { model.navigateToWebForm() },
        topBarBackButtonAction = { model.topBarBackButtonAction() }
    )
}

/**
 *  UI representation for the Contact Screen.
 */
@Composable
fun ContactScreenUi(
    lifecycleObserver: LifecycleEventObserver,
    navigateToWebForm: () -> Unit,
    topBarBackButtonAction: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Passes the current lifecycle owner and the observer to ViewModelLifecycle, which ties the
    // model's lifecycle handling to this screen; the preview passes an observer that ignores every
    // event.
    ViewModelLifecycle(LocalLifecycleOwner.current, lifecycleObserver)

    val configuration = LocalConfiguration.current
    // Only the landscape flag is used; it drops the spacer before the button and the spacer after
    // each TelephoneItem, so entries sit closer together in landscape.
    val isInLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Get Context **/
    val context = LocalContext.current

    /** Layout **/
    TopBarView(
        title = stringResource(id = R.string.ContactViewModel_ToolbarTitle),
        modifier = modifier,
        backButtonAction = topBarBackButtonAction
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MeineBigTheme.colors.backgroundFlat_background),
            contentAlignment = Alignment.TopStart
        ) {
            ScrollIndicator {
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The description is resolved here because stringResource is composable and
                    // cannot be called inside the semantics lambda below.
                    val contactTextContentDescription =
                        stringResource(id = R.string.ContactViewModel_ContactTextContentDescription)
                    Text(
                        text = stringResource(id = R.string.ContactViewModel_ContactText),
                        modifier = Modifier
                            .padding(AppDimensions.regularContentPadding)
                            .semantics(mergeDescendants = false) {
                                // mergeDescendants = false keeps the intro text as its own
                                // accessibility node, and its spoken label is the separate
                                // description string rather than the visible text.
                                testTag = "$SCREEN_TEST_ID-contactText".handleUniqueTestId()
                                contentDescription = contactTextContentDescription
                            },
                        color = MeineBigTheme.colors.card.primary_text,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                        overflow = TextOverflow.Visible,
                        style = bigTextRegular.titleMedium
                    )

                    // Only the first entry supplies a description for its context text; the second
                    // and third pass null, so their visible context text stays the spoken label.
                    TelephoneItem(
                        telephoneNumber = stringResource(id = R.string.ContactViewModel_TelephoneNumber),
                        itemText = stringResource(id = R.string.ContactViewModel_TelephoneNumberContext),
                        isInLandscape = isInLandscape,
                        phoneContentDescription = TalkBackHelper.createTalkBackButtonDescription(
                            context = context,
                            text = stringResource(id = R.string.ContactViewModel_TelephoneNumberContentDescription)
                        ),
                        textContentDescription = stringResource(id = R.string.ContactViewModel_TelephoneNumberContextContentDescription)
                    )

                    TelephoneItem(
                        telephoneNumber = stringResource(id = R.string.ContactViewModel_SecondTelephoneNumber),
                        itemText = stringResource(id = R.string.ContactViewModel_SecondTelephoneNumberContext),
                        isInLandscape = isInLandscape,
                        phoneContentDescription = TalkBackHelper.createTalkBackButtonDescription(
                            context = context,
                            text = stringResource(id = R.string.ContactViewModel_SecondTelephoneNumberContentDescription)
                        ),
                        textContentDescription = null
                    )

                    TelephoneItem(
                        telephoneNumber = stringResource(id = R.string.ContactViewModel_ThirdTelephoneNumber),
                        itemText = stringResource(id = R.string.ContactViewModel_ThirdTelephoneNumberContext),
                        isInLandscape = isInLandscape,
                        phoneContentDescription = TalkBackHelper.createTalkBackButtonDescription(
                            context = context,
                            text = stringResource(id = R.string.ContactViewModel_ThirdTelephoneNumberContentDescription)
                        ),
                        textContentDescription = null
                    )
                    // Portrait adds one padding-sized gap before the button; landscape skips it.
                    if (!isInLandscape) {
                        Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
                    }
                    // The button column pads start, top and end but uses zero bottom padding; the
                    // Spacer after the button supplies the bottom gap instead.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = AppDimensions.regularContentPadding,
                                top = AppDimensions.regularContentPadding,
                                end = AppDimensions.regularContentPadding,
                                bottom = 0.dp
                            ),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The click goes straight to navigateToWebForm, which in ContactScreen
                        // calls the model's navigateToWebForm.
                        ButtonSecondary(
                            resourceId = R.string.ContactViewModel_AddMessageTitle,
                            onClick = { navigateToWebForm() }
                        )
                        Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
                    }
                }
            }
        }
    }
}

/**
 *  Composable item representing the telephone number description, consisting of:
 *      - telephone icon
 *      - telephoneNumber as button to call the number
 *      - invisible placeholder icon for alignment
 *      - telephoneNumber context text
 */
@Composable
private fun TelephoneItem(
    telephoneNumber: String,
    itemText: String,
    isInLandscape: Boolean,
    phoneContentDescription: String,
    textContentDescription: String?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // mergeDescendants = true makes the icon button and the number button one accessibility
        // node labelled with phoneContentDescription, which the caller builds through
        // TalkBackHelper.createTalkBackButtonDescription.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                )
                .semantics(mergeDescendants = true) {
                    contentDescription = phoneContentDescription
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // telephone button
            val context = LocalContext.current
            // Icon and number run the same click, so tapping either calls makeCall with this
            // entry's number and the Context read just above.
            IconButton(
                onClick = { makeCall(telephoneNumber, context) },
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        testTag = "$SCREEN_TEST_ID-telephoneIcon".handleUniqueTestId()
                    }
            ) {
                // contentDescription is null because the merged row already carries the spoken
                // label for this icon.
                Icon(
                    imageVector = Icons.Filled.Phone,
                    contentDescription = null,
                    tint = MeineBigTheme.colors.card.primary_special_content
                )
            }
            // The 4.dp horizontal content padding matches the 4.dp padding on the context text
            // below, so the number and its context text start at the same horizontal position.
            ButtonInline(
                text = telephoneNumber,
                onClick = { makeCall(telephoneNumber, context) },
                testIdentifier = "$SCREEN_TEST_ID-telephoneNumberButton",
                contentPadding = PaddingValues(horizontal = 4.dp),
            )
        }

        // This row starts with an invisible copy of the phone button: alpha(0f) hides it but it
        // keeps the same width, and its onClick does nothing, so the context text lines up under
        // the number.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 8.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // placeholder for icon to provide same alignment as telephone icon
            IconButton(
                onClick = {},
                modifier = Modifier
                    .alpha(0f),
                content = {
                    Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
                }
            )

            Text(
                text = itemText,
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .semantics(mergeDescendants = false) {
                        testTag =
                            "$SCREEN_TEST_ID-telephoneNumberContextText".handleUniqueTestId()
                        // With null, no contentDescription is set, and the visible itemText
                        // remains the node's label.
                        if (textContentDescription != null) {
                            contentDescription = textContentDescription
                        }
                    },
                color = MeineBigTheme.colors.card.primary_text,
                fontSize = 15.sp,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp,
                overflow = TextOverflow.Visible,
                style = bigTextRegular.titleMedium,
            )
        }

        // In portrait each entry ends with a padding-sized gap; in landscape the entries follow
        // one another directly.
        if (!isInLandscape) {
            Spacer(modifier = Modifier.height(AppDimensions.regularContentPadding))
        }
    }

}

// Helper function to open the dialer with the telephone number
private fun makeCall(telephoneNumber: String, context: Context) {
    // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
    // user, so no call permission is involved.
    val intent = Intent(Intent.ACTION_DIAL).apply {
        // The number goes into the tel: URI unchanged, so whatever the string resource holds,
        // spaces or dashes included, is what the dialer receives.
        data = Uri.parse("tel:${telephoneNumber}")
    }
    context.startActivity(intent)
}

@DefaultPreviews
@Composable
private fun ContactScreenPreview() {
    // The preview wraps the UI in NavBarPreview with the Contact route selected and passes a no-op
    // observer and no-op callbacks, so no ViewModel or Hilt is needed to render it.
    NavBarPreview(
        currentRoute = NavigationDashboard.Contact,
        navBarItems = AvailableNavBarItems.navBarItems
    ) {
        ContactScreenUi(
            lifecycleObserver = LifecycleEventObserver { _, _ -> },
            navigateToWebForm = { },
            topBarBackButtonAction = { }
        )
    }
}
