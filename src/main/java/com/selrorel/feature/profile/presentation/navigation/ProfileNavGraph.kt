/*
 * Registers the profile feature's nested navigation graph and wires each of its screens' callbacks
 * to the shared Navigator, so no screen navigates on its own. The profile screen is the entry
 * point. Its callbacks either open a web form keyed by a ServiceKey value, push a typed route from
 * this or another feature's graph, open a URI in a custom tab, or reset to the welcome screen. The
 * detail screens (usage statistics, feedback, legal notice, licenses) return through the
 * Navigator, and only usage statistics uses a back action that also sets a reload flag.
 */
package com.selrorel.feature.profile.presentation.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.selrorel.common.core.util.constants.ServiceKey
import com.selrorel.common.navigation.Navigator
import com.selrorel.common.navigation.routes.features.NavigationBitIam
import com.selrorel.common.navigation.routes.features.NavigationDashboard
import com.selrorel.common.navigation.routes.features.NavigationInbox
import com.selrorel.common.navigation.routes.features.NavigationModules
import com.selrorel.common.navigation.routes.features.NavigationProfile
import com.selrorel.common.ui.components.customtab.openCustomTabWithUri
import com.selrorel.feature.profile.presentation.view.ProfileScreen
import com.selrorel.feature.profile.presentation.view.feedback.FeedbackScreen
import com.selrorel.feature.profile.presentation.view.legalnotice.LegalNoticeScreen
import com.selrorel.feature.profile.presentation.view.licenses.SoftwareLicensesScreen
import com.selrorel.feature.profile.presentation.view.usagestatistics.UsageStatisticsScreen

/**
 * Must be called from inside a NavHost builder. Navigator and snackbarHostState are captured by
 * the lambdas below, so they are used when the user acts, not when the graph is built.
 */
fun NavGraphBuilder.addProfileFeatureGraph(navigator: Navigator, snackbarHostState: SnackbarHostState) {
    // Navigating to NavigationModules.ProfileModule lands on ProfileScreen, because it is the
    // start destination of this nested graph.
    navigation<NavigationModules.ProfileModule>(
        startDestination = NavigationProfile.ProfileScreen,
    ) {
        // LocalContext is read during composition and captured for the custom tab callbacks, which
        // run later outside composition. The entry's savedStateHandle is handed to the screen so
        // it can read values stored on this back stack entry.
        composable<NavigationProfile.ProfileScreen> { backStackEntry ->
            val context = LocalContext.current
            // Account-change actions pass a ServiceKey's keyValue to
            // navigateWebFormAndPopUpToRoute, while in-app targets use navigateAndPopUpToRoute
            // with a typed route. The parameter names of navigateToDataPrivacy and
            // navigateToTermsOfUse are used as they stand; both simply forward their value to
            // openCustomTabWithUri. SnackbarHostState.showSnackbar is a suspend function, so
            // ProfileScreen must call showSnackbar from a coroutine.
            ProfileScreen(
                // Contract Group Navigation
                navigateToOrderInsuranceCard = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.Insurance.keyValue)
                },
                // Identity Group Navigation
                navigateToChangeLastName = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.Name.keyValue)
                },
                navigateToChangeAddress = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.Adress.keyValue)
                },
                // Personalization Navigation
                navigateToChangeContactData = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.Contact.keyValue)
                },
                // Security Group Navigation
                navigateToChangeBankAccount = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.Bank.keyValue)
                },
                navigateToChangePhonePassword = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.TelephonePw.keyValue)
                },
                navigateToManageMailDelivery = {
                    navigator.navigateAndPopUpToRoute(NavigationInbox.InboxSetting)
                },
                // Services Group Navigation
                navigateToContact = {
                    navigator.navigateWebFormAndPopUpToRoute(ServiceKey.ContactForms.keyValue)
                },
                navigateToFeedback = {
                    navigator.navigateAndPopUpToRoute(NavigationProfile.Feedback)
                },
                navigateToDataPrivacy = { telephone ->
                    openCustomTabWithUri(context, telephone)
                },
                navigateToTermsOfUse = { mailTo ->
                    openCustomTabWithUri(context, mailTo)
                },
                // Information Group Navigation
                navigateToLegalNotice = {
                    navigator.navigateAndPopUpToRoute(NavigationProfile.LegalNotice)
                },
                navigateToLicenses = {
                    navigator.navigateAndPopUpToRoute(NavigationProfile.SoftwareLicenses)
                },
                navigateToUsageStatistics = {
                    navigator.navigateAndPopUpToRoute(NavigationProfile.UsageStatistics)
                },
                navigateToChangeAppCode = {
                    navigator.navigateAndPopUpToRoute(NavigationModules.ChangeAppCodeModule)
                },
                // Security Group: 2FA Approvals
                navigateToApproveExternalStepUp = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIam2FaApprovalScreen)
                },
                navigateToWelcomeScreen = { navigator.navigateToWelcomeScreenAndClearBackStack() },
                navigateToActivateBiometry = {
                    navigator.navigateAndPopUpToRoute(NavigationBitIam.BitIamActivateBiometryScreen)
                },
                showSnackbar = { message -> snackbarHostState.showSnackbar(message) },
                savedStateHandle = backStackEntry.savedStateHandle
            )
        }
        // This is the only destination here whose back action is navigateUpAndSetReloadFlag rather
        // than plain navigateUp.
        composable<NavigationProfile.UsageStatistics> {
            UsageStatisticsScreen(
                topBarBackButtonAction = {
                    navigator.navigateUpAndSetReloadFlag()
                },
            )
        }
        // The feedback screen's contact action pushes the dashboard's Contact route. This differs
        // from ProfileScreen's navigateToContact, which opens the ContactForms web form.
        composable<NavigationProfile.Feedback> {
            FeedbackScreen(
                navigateToContact = {
                    navigator.navigateAndPopUpToRoute(NavigationDashboard.Contact)
                },
                navigateBack = {
                    navigator.navigateUp()
                }
            )
        }
        // Legal notice and software licenses are read-only screens whose only exit is navigateUp
        // back to the previous entry.
        composable<NavigationProfile.LegalNotice> {
            LegalNoticeScreen(
                navigateBack = {
                    navigator.navigateUp()
                }
            )
        }
        composable<NavigationProfile.SoftwareLicenses> {
            SoftwareLicensesScreen(
                navigateBack = {
                    navigator.navigateUp()
                }
            )
        }
    }
}
